// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup;

public interface IPropertyType {
	@SuppressWarnings("rawtypes")
	Class getType();
	boolean isPrimitive();
	Object getDefaultValue();
	String getDefaultValueAsString();
	Object[] getValidValues();
	String[] getValidValuesAsStrings();
	boolean isValidValuesEditable();
	boolean isSensitive();
	boolean isReadOnly();
}
