package com.ibm.j2c.javabean.ui.internal.properties;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * A single valued type validation for the Command Bean package name
 */
public class J2CCommandBeanPackageProperty extends BaseSingleValuedProperty
{

	/**
	 * Construct a new instance of the package name property.
	 *
	 * @param pName
	 * @param dName
	 * @param desc
	 * @param parentGroup
	 * @throws CoreException
	 */
	public J2CCommandBeanPackageProperty(String pName, String dName, String desc, BasePropertyGroup parentGroup) throws CoreException
	{
		super(pName, dName, desc, String.class, parentGroup);
	}

	/**
	 * @see com.ibm.propertygroup.ISingleValuedProperty#setValue(java.lang.Object)
	 */
	public void setValue(final Object newValue) throws CoreException
	{
		// instanceof is already false for null, so null and non-String values bypass validation.
		if ( (newValue instanceof String) && (newValue != null) )
		{
			// Validated as a package name, so dotted names such as com.x are accepted.
			IStatus status = JavaConventions.validatePackageName( (String) newValue );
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
