// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup;

public interface IProperty extends IPropertyDescriptor {
	boolean isSet();
	void unSet();
	boolean isRequired();
	boolean isReadOnly();
	boolean isValid();
	String getValidationMessage();
}
