package com.ibm.j2c.ui.internal.properties;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;

/**
 * String property whose non-null values must be valid Java method names according to
 * JavaConventions.
 */
public class BusinessMethodNameProperty extends BaseSingleValuedProperty {

	public BusinessMethodNameProperty(String propertyName, String displayName,
			String propertyDescription, BasePropertyGroup parentGroup) throws CoreException {
		super(propertyName, displayName, propertyDescription, String.class, parentGroup);
	}
	
	/**
	 * @see BaseSingleValuedProperty#setValue
	 * @param newValue
	 * @throws CoreException
	 */
	public void setValue(Object newValue) throws CoreException {
		 
		//If the value being set is null, just set it, otherwise, we need to 
		//test to see if we have received a valid java method name.
		if (newValue == null){
			// Null is stored without any validation.
			super.setValue(newValue);
			return;
		}
				
		if (String.class.isAssignableFrom(newValue.getClass())){
			
			String typeName = (String)newValue;
		
			IStatus status = JavaConventions.validateMethodName(typeName);    		
		
			if (status.isOK() || status.getSeverity() == IStatus.WARNING ){
				
				// With a WARNING the value is already stored, and the CoreException that follows
				// only reports the warning. A caller must not take that throw to mean the value
				// was rejected.
				super.setValue(newValue);
				
				//We need to throw an exception showing why the method name is a little suspect
				if (status.getSeverity() == IStatus.WARNING ){
					throw new CoreException(status);
				}
				
				return;
			}			
			
			// With an ERROR status the value is not stored.
			throw new CoreException(status);
		}
		
		// Any non-String value is rejected with an ERROR status and is not stored.
		Status status = new Status(IStatus.ERROR, "com.ibm.j2c.ui", IStatus.ERROR, //$NON-NLS-1$ 
				"An invalid property type has been used.", null); //$NON-NLS-1$ 
		
		throw new CoreException(status);
	}
}
