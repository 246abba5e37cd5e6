// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup;

import java.util.EventObject;

/** A change of a property: its value, enablement, valid values, selection, or its children. */
public class PropertyChangeEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	/** The value changed (type 0, the one most listeners handle). */
	public static final int PROPERTY_VALUE_CHANGE = 0;
	public static final int CHANGED = PROPERTY_VALUE_CHANGE;
	/** Enabled state changed (widgets recompute their enablement for types 1 and 2). */
	public static final int PROPERTY_ENABLEMENT_CHANGE = 1;
	public static final int PROPERTY_READONLY_CHANGE = 2;
	public static final int PROPERTY_VALID_VALUES_CHANGE = 3;
	public static final int PROPERTY_VALUE_ADD = 4;
	public static final int PROPERTY_VALUE_REMOVE = 5;
	public static final int PROPERTY_DEFAULT_VALUE_CHANGE = 6;
	public static final int PROPERTY_SELECTED = 7;
	public static final int PROPERTY_DESELECTED = 8;
	public static final int PROPERTY_ADDED = 9;
	public static final int PROPERTY_REMOVED = 10;
	public static final int PROPERTY_HIDDEN_CHANGE = 11;
	public static final int REFRESHED = 12;

	private final Object oldValue;
	private final Object newValue;
	private final int type;
	private final String propertyName;

	public PropertyChangeEvent(Object source, Object oldValue, Object newValue, int propertyChangeType) {
		super(source);
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.type = propertyChangeType;
		this.propertyName = source instanceof IPropertyDescriptor ? ((IPropertyDescriptor) source).getName() : null;
	}

	public PropertyChangeEvent(Object source, int propertyChangeType) {
		this(source, null, null, propertyChangeType);
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}

	public int getPropertyChangeType() {
		return type;
	}

	public String getPropertyName() {
		return propertyName;
	}
}
