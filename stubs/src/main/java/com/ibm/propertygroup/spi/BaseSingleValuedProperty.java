// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyChangeEvent;

import org.eclipse.core.runtime.CoreException;

/**
 * A property with one value. Setting a value converts it to the property's type, checks it against the valid
 * values, asks the veto listeners, stores it and tells the change listeners. Unset, the value is the default.
 */
public class BaseSingleValuedProperty extends BaseSingleTypedProperty implements ISingleValuedProperty,
		com.ibm.propertygroup.api.ISingleValuedProperty {
	protected Object value;

	public BaseSingleValuedProperty(String name, String displayName, String description,
			@SuppressWarnings("rawtypes") Class type, BasePropertyGroup parentGroup) throws CoreException {
		super(name, displayName, description, type, parentGroup);
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object newValue) throws CoreException {
		Object v = propertyType.checkType(newValue);
		if (!propertyType.isValidValue(v))
			throw new CoreException(BasePropertyType.error("\"" + propertyType.toString(v) + "\" is not a valid value for " //$NON-NLS-1$ //$NON-NLS-2$
					+ getDisplayName() + ".", null)); //$NON-NLS-1$
		Object old = value;
		checkVeto(old, v, PropertyChangeEvent.PROPERTY_VALUE_CHANGE);
		value = v;
		set = v != null;
		// a new value is checked again by the change listeners; the same value again keeps their verdict
		if (old == null ? v != null : !old.equals(v)) {
			validationMessage = null;
			propertyChanges.firePropertyValueChange(old, v);
		}
	}

	public String getValueAsString() {
		return value == null ? null : propertyType.toString(value);
	}

	/** Parses the string into the property's type; an empty string unsets a property that is not a String. */
	public void setValueAsString(String s) throws CoreException {
		if (s == null || (s.length() == 0 && BasePropertyType.wrapper(propertyType.getType()) != String.class
				&& propertyType.getType() != Object.class)) {
			if (s == null)
				setValue(null);
			else
				unSet();
			return;
		}
		setValue(propertyType.fromString(s));
	}

	/** Back to the default value. */
	public void unSet() {
		Object old = value;
		value = propertyType.getDefaultValue();
		set = false;
		validationMessage = null;
		if (old == null ? value != null : !old.equals(value))
			propertyChanges.firePropertyValueChange(old, value);
	}

	public void setDefaultValue(Object defaultValue) {
		super.setDefaultValue(defaultValue);
		if (!set) {
			Object old = value;
			value = propertyType.getDefaultValue();
			if (old == null ? value != null : !old.equals(value))
				propertyChanges.firePropertyValueChange(old, value);
		}
	}
}
