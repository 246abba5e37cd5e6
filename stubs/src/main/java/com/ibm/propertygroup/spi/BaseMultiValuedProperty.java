// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.PropertyChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/** A property holding a list of values of one type. */
public class BaseMultiValuedProperty extends BaseSingleTypedProperty implements IMultiValuedProperty {
	protected List<Object> values = new ArrayList<Object>();

	public BaseMultiValuedProperty(String name, String displayName, String description,
			@SuppressWarnings("rawtypes") Class type, BasePropertyGroup parentGroup) throws CoreException {
		super(name, displayName, description, type, parentGroup);
	}

	public void addValue(Object value) throws CoreException {
		Object v = propertyType.checkType(value);
		if (v == null)
			return;
		if (!propertyType.isValidValue(v))
			throw new CoreException(BasePropertyType.error("\"" + propertyType.toString(v) + "\" is not a valid value for " //$NON-NLS-1$ //$NON-NLS-2$
					+ getDisplayName() + ".", null)); //$NON-NLS-1$
		checkVeto(null, v, PropertyChangeEvent.PROPERTY_VALUE_ADD);
		values.add(v);
		set = true;
		validationMessage = null;
		propertyChanges.firePropertyChange(null, v, PropertyChangeEvent.PROPERTY_VALUE_ADD);
	}

	public void addValueAsString(String value) throws CoreException {
		addValue(propertyType.fromString(value));
	}

	public boolean removeValue(Object value) {
		boolean removed = values.remove(value);
		if (removed) {
			set = !values.isEmpty();
			propertyChanges.firePropertyChange(value, null, PropertyChangeEvent.PROPERTY_VALUE_REMOVE);
		}
		return removed;
	}

	public boolean removeValueAsString(String value) {
		for (int i = 0; i < values.size(); i++)
			if (propertyType.toString(values.get(i)).equals(value))
				return removeValue(values.get(i));
		return false;
	}

	public Object[] getValues() {
		return values.toArray();
	}

	public String[] getValuesAsStrings() {
		String[] s = new String[values.size()];
		for (int i = 0; i < s.length; i++)
			s[i] = propertyType.toString(values.get(i));
		return s;
	}

	public int getValueCount() {
		return values.size();
	}

	/** Replaces all values; stops at the first refused one. */
	public void setValues(Object[] newValues) throws CoreException {
		Object[] old = getValues();
		values.clear();
		set = false;
		if (newValues != null)
			for (int i = 0; i < newValues.length; i++)
				addValue(newValues[i]);
		propertyChanges.firePropertyValueChange(old, getValues());
	}

	public void setValuesAsStrings(String[] newValues) throws CoreException {
		Object[] objs = null;
		if (newValues != null) {
			objs = new Object[newValues.length];
			for (int i = 0; i < objs.length; i++)
				objs[i] = propertyType.fromString(newValues[i]);
		}
		setValues(objs);
	}

	public void unSet() {
		Object[] old = getValues();
		values.clear();
		set = false;
		validationMessage = null;
		if (old.length > 0)
			propertyChanges.firePropertyValueChange(old, getValues());
	}

	public Object clone() throws CloneNotSupportedException {
		BaseMultiValuedProperty copy = (BaseMultiValuedProperty) super.clone();
		copy.values = new ArrayList<Object>(values);
		return copy;
	}
}
