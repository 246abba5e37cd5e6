// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup;

public interface ISingleTypedProperty extends IProperty {
	IPropertyType getPropertyType();
}
