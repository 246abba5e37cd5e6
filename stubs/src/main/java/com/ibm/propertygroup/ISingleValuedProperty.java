// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup;

import org.eclipse.core.runtime.CoreException;

public interface ISingleValuedProperty extends ISingleTypedProperty {
	Object getValue();
	void setValue(Object value) throws CoreException;
	String getValueAsString();
	void setValueAsString(String value) throws CoreException;
}
