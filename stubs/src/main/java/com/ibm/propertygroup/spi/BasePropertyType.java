// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IPropertyType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** The type of a property's values: value class, default, valid values, and string conversion. */
public class BasePropertyType implements IPropertyType, Cloneable {
	static final String PLUGIN_ID = "com.ibm.propertygroup"; //$NON-NLS-1$

	@SuppressWarnings("rawtypes")
	protected Class type;
	protected Object defaultValue;
	protected Object[] validValues;
	protected String[] validStringValues;
	protected boolean validValuesEditable = true;
	protected boolean sensitive = false;
	protected boolean defaultValueDerived = false;
	protected boolean readOnly = false;

	public BasePropertyType(@SuppressWarnings("rawtypes") Class aValueClass) throws CoreException {
		if (aValueClass == null)
			throw new CoreException(error("A property type needs a value class.", null)); //$NON-NLS-1$
		this.type = aValueClass;
	}

	@SuppressWarnings("rawtypes")
	public Class getType() {
		return type;
	}

	public boolean isPrimitive() {
		return type.isPrimitive() || type == String.class || type == Boolean.class || type == Character.class
				|| Number.class.isAssignableFrom(type);
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public String getDefaultValueAsString() {
		return defaultValue == null ? null : toString(defaultValue);
	}

	public void setDefaultValue(Object value) throws CoreException {
		this.defaultValue = value == null ? null : checkType(value);
	}

	public Object[] getValidValues() {
		return validValues;
	}

	public String[] getValidValuesAsStrings() {
		if (validStringValues == null && validValues != null) {
			String[] s = new String[validValues.length];
			for (int i = 0; i < s.length; i++)
				s[i] = toString(validValues[i]);
			return s;
		}
		return validStringValues;
	}

	/** Sets the valid values and tells the property's listeners. */
	public void setValidValues(Object[] newValidValues, PropertyChangeSupport changes) throws CoreException {
		Object[] old = validValues;
		if (newValidValues != null)
			for (int i = 0; i < newValidValues.length; i++)
				checkType(newValidValues[i]);
		validValues = newValidValues;
		validStringValues = null;
		if (changes != null)
			changes.firePropertyValidValuesChange(old, newValidValues);
	}

	public boolean isValidValuesEditable() {
		return validValuesEditable;
	}

	public void setValidValuesEditable(boolean editable) {
		this.validValuesEditable = editable;
	}

	/** True when the default is derived from other values (so it may change with them). */
	public boolean isDefaultValueDerived() {
		return defaultValueDerived;
	}

	public void setDefaultValueDerived(boolean derived) {
		this.defaultValueDerived = derived;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isSensitive() {
		return sensitive;
	}

	public void setSensitive(boolean sensitive) {
		this.sensitive = sensitive;
	}

	/** True when the value is one of the valid values, or any value may be used. */
	public boolean isValidValue(Object value) {
		if (validValues == null || validValues.length == 0 || validValuesEditable || value == null)
			return true;
		for (int i = 0; i < validValues.length; i++)
			if (value.equals(validValues[i]))
				return true;
		return false;
	}

	/** Converts a value of another type (a String, a Number) to this type, or refuses it. */
	public Object checkType(Object value) throws CoreException {
		if (value == null || wrapper(type).isInstance(value))
			return value;
		if (value instanceof String)
			return fromString((String) value);
		if (value instanceof Number && Number.class.isAssignableFrom(wrapper(type)))
			return fromString(value.toString());
		throw new CoreException(error("The value " + value + " is not of type " + type.getName() + ".", null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** The string shown for a value: a valid value's string when it is one, else its toString. */
	public String toString(Object value) {
		if (value == null)
			return null;
		if (validValues != null && validStringValues != null)
			for (int i = 0; i < validValues.length && i < validStringValues.length; i++)
				if (value.equals(validValues[i]))
					return validStringValues[i];
		return value.toString();
	}

	/** Parses a string into this type: a valid value's string, a String, a wrapper, or a class with a String constructor or valueOf. */
	public Object fromString(String s) throws CoreException {
		if (s == null)
			return null;
		String[] strings = getValidValuesAsStrings();
		if (validValues != null && strings != null)
			for (int i = 0; i < validValues.length && i < strings.length; i++)
				if (s.equals(strings[i]))
					return validValues[i];
		@SuppressWarnings("rawtypes")
		Class c = wrapper(type);
		if (c == String.class || c == Object.class)
			return s;
		try {
			if (c == Character.class) {
				if (s.length() != 1)
					throw new IllegalArgumentException(s);
				return Character.valueOf(s.charAt(0));
			}
			if (c == Boolean.class) {
				if (!"true".equalsIgnoreCase(s.trim()) && !"false".equalsIgnoreCase(s.trim())) //$NON-NLS-1$ //$NON-NLS-2$
					throw new IllegalArgumentException(s);
				return Boolean.valueOf(s.trim());
			}
			try {
				@SuppressWarnings("unchecked")
				Method m = c.getMethod("valueOf", String.class); //$NON-NLS-1$
				if (java.lang.reflect.Modifier.isStatic(m.getModifiers()) && c.isAssignableFrom(m.getReturnType()))
					return m.invoke(null, Number.class.isAssignableFrom(c) ? s.trim() : s);
			} catch (NoSuchMethodException e) {
				// try a String constructor
			}
			@SuppressWarnings("unchecked")
			Constructor<?> ctor = c.getConstructor(String.class);
			return ctor.newInstance(s);
		} catch (Exception e) {
			Throwable t = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
			throw new CoreException(error("\"" + s + "\" is not a valid " + c.getSimpleName() + " value.", t)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	@SuppressWarnings("rawtypes")
	static Class wrapper(Class c) {
		if (!c.isPrimitive())
			return c;
		if (c == int.class) return Integer.class;
		if (c == boolean.class) return Boolean.class;
		if (c == long.class) return Long.class;
		if (c == short.class) return Short.class;
		if (c == byte.class) return Byte.class;
		if (c == char.class) return Character.class;
		if (c == float.class) return Float.class;
		if (c == double.class) return Double.class;
		return c;
	}

	static IStatus error(String message, Throwable t) {
		return new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, message, t);
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
