// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup;

import org.eclipse.core.runtime.CoreException;

public interface IMultiValuedProperty extends ISingleTypedProperty {
	void addValue(Object value) throws CoreException;
	void addValueAsString(String value) throws CoreException;
	boolean removeValue(Object value);
	boolean removeValueAsString(String value);
	Object[] getValues();
	String[] getValuesAsStrings();
	int getValueCount();
	void setValues(Object[] values) throws CoreException;
	void setValuesAsStrings(String[] values) throws CoreException;
}
