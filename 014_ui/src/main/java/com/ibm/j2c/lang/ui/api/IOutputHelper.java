/*
 * Contract for validating a single property descriptor and filling default values into a property
 * group.
 */
package com.ibm.j2c.lang.ui.api;

import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;

public interface IOutputHelper {
	
	String validateProperty(IPropertyDescriptor propertyDescriptor);
	
	void populateDefaultValue(IPropertyGroup input);

}
