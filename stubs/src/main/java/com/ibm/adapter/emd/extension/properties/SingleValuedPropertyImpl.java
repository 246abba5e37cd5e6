// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.properties): a property holding one value of
// one type; setting a value tells the listeners (the vetoable ones first).
package com.ibm.adapter.emd.extension.properties;

import java.util.ArrayList;
import java.util.List;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.PropertyType;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

public class SingleValuedPropertyImpl extends PropertyDescriptorImpl implements SingleValuedProperty {
	protected PropertyTypeImpl propertyType;
	protected Object value;
	private boolean set;
	private boolean required;
	protected List<VetoableChangeListener> vetoableListeners = new ArrayList<VetoableChangeListener>();

	public SingleValuedPropertyImpl(String name, Class type) throws MetadataException {
		super(name);
		propertyType = new PropertyTypeImpl(type);
	}

	public PropertyType getPropertyType() {
		return propertyType;
	}

	public Object getValue() {
		return set ? value : propertyType.getDefaultValue();
	}

	public void setValue(Object newValue) throws MetadataException {
		if (newValue instanceof String && propertyType.getType() != String.class)
			newValue = convert((String) newValue);
		Object old = getValue();
		PropertyEvent event = new PropertyEvent(this, getName(), old, newValue, PropertyEvent.PROPERTY_VALUE_CHANGE);
		for (VetoableChangeListener l : new ArrayList<VetoableChangeListener>(vetoableListeners))
			l.vetoableChange(event);
		value = newValue;
		set = true;
		if (old == null ? newValue != null : !old.equals(newValue))
			firePropertyChange(event);
	}

	private Object convert(String s) throws MetadataException {
		try {
			return PropertyTypeImpl.convert(s, propertyType.getType());
		} catch (RuntimeException e) {
			throw new MetadataException("\"" + s + "\" is not a valid value of " + getDisplayName(), e);
		}
	}

	public String getValueAsString() {
		Object v = getValue();
		return v == null ? null : v.toString();
	}

	public void setValueAsString(String s) throws MetadataException {
		setValue(convert(s));
	}

	public boolean isSet() {
		return set;
	}

	public void unSet() {
		Object old = getValue();
		value = null;
		set = false;
		firePropertyChange(new PropertyEvent(this, getName(), old, getValue(), PropertyEvent.PROPERTY_VALUE_CHANGE));
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
		propertyType.setRequired(required);
	}

	public void setSensitive(boolean b) {
		propertyType.setSensitive(b);
	}

	public boolean isSensitive() {
		return propertyType.isSensitive();
	}

	public void setValidValuesEditable(boolean b) {
		propertyType.setValidValuesEditable(b);
	}

	public boolean isExpert() {
		return super.isExpert() || propertyType.isExpert();
	}

	public boolean isHidden() {
		return super.isHidden() || propertyType.isHidden();
	}

	public boolean isReadOnly() {
		return propertyType.isReadOnly();
	}

	public void setReadOnly(boolean b) {
		propertyType.setReadOnly(b);
	}

	public void setDefaultValue(Object v) {
		propertyType.setDefaultValue(v);
	}

	public Object[] getValidValues() {
		return propertyType.getValidValues();
	}

	public String[] getValidValuesAsStrings() {
		return propertyType.getValidValuesAsStrings();
	}

	public void setValidValues(Object[] values) {
		Object[] old = propertyType.getValidValues();
		propertyType.setValidValues(values);
		firePropertyChange(new PropertyEvent(this, getName(), old, values, PropertyEvent.PROPERTY_VALID_VALUES_CHANGE));
	}

	public void addVetoablePropertyChangeListener(VetoableChangeListener listener) {
		if (!vetoableListeners.contains(listener))
			vetoableListeners.add(listener);
	}

	public void removeVetoablePropertyChangeListener(VetoableChangeListener listener) {
		vetoableListeners.remove(listener);
	}

	public Object clone() {
		SingleValuedPropertyImpl copy = (SingleValuedPropertyImpl) super.clone();
		copy.vetoableListeners = new ArrayList<VetoableChangeListener>();
		try {
			copy.propertyType = (PropertyTypeImpl) propertyType.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
		return copy;
	}
}
