package com.ibm.j2c.javabean.ui.internal.properties;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * A single valued type validation for input and return type of Command Bean.
 */
public class J2CCommandBeanIOTypeProperty extends BaseSingleValuedProperty
{

	/**
	 * Construct a new instance of the input/output type property.
	 *
	 * @param pName
	 * @param dName
	 * @param desc
	 * @param parentGroup
	 * @throws CoreException
	 */
	public J2CCommandBeanIOTypeProperty(String pName, String dName, String desc, BasePropertyGroup parentGroup) throws CoreException
	{
		super(pName, dName, desc, String.class, parentGroup);
	}

	/**
	 * @see com.ibm.propertygroup.ISingleValuedProperty#setValue(java.lang.Object)
	 */
	public void setValue(final Object newValue) throws CoreException
	{
		// instanceof is already false for null, so null and non-String values skip validation and
		// go straight to the superclass.
		if ( (newValue instanceof String) && (newValue != null) )
		{
			// Validated as a field name, so a dotted name such as a.b is rejected as an error.
			IStatus status = JavaConventions.validateFieldName( (String) newValue );
			if (status.isOK() || status.getSeverity() == IStatus.WARNING)
			{
				super.setValue(newValue);
			}
			else
			{
				throw new CoreException(status);
			}
			// a warning still stores the value but is reported to the caller
			if (status.getSeverity() == IStatus.WARNING)
			{
				// A warning stores the value and still throws, so a caught CoreException does not
				// mean the value was refused.
				throw new CoreException(status);
			}
		}
		else
		{
			super.setValue(newValue);
		}
	}

}
