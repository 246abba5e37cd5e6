// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.properties): the type, default and valid values of
// a property.
package com.ibm.adapter.emd.extension.properties;

import commonj.connector.metadata.discovery.properties.PropertyType;

public class PropertyTypeImpl implements PropertyType, Cloneable {
	private final Class type;
	private Object defaultValue;
	private Object[] validValues;
	private boolean expert, hidden, readOnly, primitive, sensitive, validValuesEditable = true;

	public PropertyTypeImpl(Class type) {
		this.type = type;
	}

	public Class getType() {
		return type;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object value) {
		defaultValue = value;
	}

	public String getDefaultValueAsString() {
		return defaultValue == null ? null : defaultValue.toString();
	}

	public Object[] getValidValues() {
		return validValues;
	}

	public void setValidValues(Object[] values) {
		validValues = values;
	}

	public String[] getValidValuesAsStrings() {
		if (validValues == null)
			return null;
		String[] s = new String[validValues.length];
		for (int i = 0; i < s.length; i++)
			s[i] = validValues[i] == null ? null : validValues[i].toString();
		return s;
	}

	public boolean isExpert() {
		return expert;
	}

	public void setExpert(boolean b) {
		expert = b;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean b) {
		hidden = b;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean b) {
		readOnly = b;
	}

	public boolean isPrimitive() {
		return primitive;
	}

	public void setPrimitive(boolean b) {
		primitive = b;
	}

	public boolean isSensitive() {
		return sensitive;
	}

	public void setSensitive(boolean b) {
		sensitive = b;
	}

	public boolean isValidValuesEditable() {
		return validValuesEditable;
	}

	public void setValidValuesEditable(boolean b) {
		validValuesEditable = b;
	}

	private boolean required, defaultValueDerived;

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean b) {
		required = b;
	}

	/** True when the default value is worked out from the adapter (not given by the descriptor). */
	public boolean isDefaultValueDerived() {
		return defaultValueDerived;
	}

	public void setDefaultValueDerived(boolean b) {
		defaultValueDerived = b;
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/** Converts a string to a value of the given type (primitive types as their wrappers). */
	public static Object convert(String s, Class type) {
		if (s == null || type == null || type == String.class || type == Object.class)
			return s;
		if (s.length() == 0 && type != Character.class && type != char.class)
			return null;
		if (type == Integer.class || type == int.class)
			return Integer.valueOf(s.trim());
		if (type == Boolean.class || type == boolean.class)
			return Boolean.valueOf(s.trim());
		if (type == Long.class || type == long.class)
			return Long.valueOf(s.trim());
		if (type == Short.class || type == short.class)
			return Short.valueOf(s.trim());
		if (type == Byte.class || type == byte.class)
			return Byte.valueOf(s.trim());
		if (type == Double.class || type == double.class)
			return Double.valueOf(s.trim());
		if (type == Float.class || type == float.class)
			return Float.valueOf(s.trim());
		if (type == Character.class || type == char.class)
			return s.length() == 0 ? null : Character.valueOf(s.charAt(0));
		return s;
	}
}
