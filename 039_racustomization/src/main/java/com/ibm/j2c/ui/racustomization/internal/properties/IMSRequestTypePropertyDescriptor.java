package com.ibm.j2c.ui.racustomization.internal.properties;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

/**
 * This class prevents the request type from being changed 
 * programmatically if the new value is not one of the property's valid values. 
 * The old value is kept in that case.
 */
public class IMSRequestTypePropertyDescriptor extends JavaBeanMnemonicsPropertyDescriptor {

	/**
	 * The constructor for the class
	 * @param name The name of the property
	 * @param dName The display name of the property
	 * @param desc The description of the property
	 * @param type The type of the property
	 * @param parent The parent group of the property
	 * @throws MetadataException
	 */
	public IMSRequestTypePropertyDescriptor(String name, String dName, String desc, Class type, PropertyGroup parent) throws MetadataException {
		super(name, dName, desc, type, parent);
	}
	
	/**
	 * Overrides the inherited setValue method to prevent the value from being changed 
	 * if the new value is not a valid value for the property
	 * 
	 * @param newValue The new value for the property
	 */
	public void setValue(Object newValue) throws MetadataException {
		boolean canSet = true;
		
		Object[] values = (Object[])getPropertyType().getValidValues();
		// With no valid values defined, or a null value, any value is accepted.
		if (values != null && newValue != null) {
			canSet = false;
			for (int i=0; i<values.length; i++) {
				if (newValue.equals(values[i])) {
					canSet = true;
					break;
				}
			}
		}
		
		// A value not in the list is silently dropped. The old value stays and no exception is
		// thrown.
		if (canSet)
			super.setValue(newValue);
	}
}
