// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description): a connection spec (parameter type 0)
// or interaction spec (parameter type 1) bean property exposed as a method argument or result.
package com.ibm.adapter.emd.extension.description;

public interface J2CParameterDescription extends ParameterDescription {
	int CONNECTION_SPEC = 0;
	int INTERACTION_SPEC = 1;

	int getParameterType();

	void setParameterType(int type);

	String getParameterName();

	void setParameterName(String name);

	String getPropertyName();

	void setPropertyName(String name);

	Class getPropertyType();

	void setPropertyType(Class type);

	void setStyle(int style);
}
