package com.ibm.j2c.ui.internal.properties;

import com.ibm.j2c.ui.internal.data.J2CBusinessMethodController;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * 
 * The property for coordination of the configurer 
 *
 */
public class BusinessMethodConfigProperty extends BaseSingleValuedProperty {

	/**
	 * The value type is always Boolean, whatever the caller passes in.
	 */
	public BusinessMethodConfigProperty(String propertyName, String displayName,
			String propertyDescription, BasePropertyGroup parentGroup) throws CoreException {
		super(propertyName, displayName, propertyDescription, Boolean.class, parentGroup);
	}
	
	/**
	 * Method implemented from IPropertyDescriptor returns the ID of the property.
	 */
	public String getID() {
		return "com.ibm.j2c.ui.internal.properties.BusinessMethodConfigProperty"; //$NON-NLS-1$	
	}
	
	/**
	 * Return the business method controller
	 * 
	 * @return
	 */
	public J2CBusinessMethodController getController() {
		// Returns null when there is no parent or the parent is not a BusinessMethodPropertyGroup,
		// so callers must handle null.
		IPropertyDescriptor ipg = this.getParent();
		if (ipg != null && ipg instanceof BusinessMethodPropertyGroup) {
			BusinessMethodPropertyGroup pg = (BusinessMethodPropertyGroup)ipg;
			return pg.getController();
		} else {
			return null;
		}
	}

}
