// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description.spi): a connection or interaction spec
// bean property exposed as a method parameter.
package com.ibm.adapter.emd.extension.description.spi;

public class J2CParameterDescription extends ParameterDescription implements
		com.ibm.adapter.emd.extension.description.J2CParameterDescription {
	private int parameterType;
	private String parameterName;
	private String propertyName;
	private Class propertyType;

	public int getParameterType() {
		return parameterType;
	}

	public void setParameterType(int type) {
		parameterType = type;
	}

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String name) {
		parameterName = name;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String name) {
		propertyName = name;
	}

	public Class getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(Class type) {
		propertyType = type;
	}
}
