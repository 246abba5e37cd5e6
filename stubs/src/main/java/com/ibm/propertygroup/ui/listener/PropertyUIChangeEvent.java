// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.listener;

import java.util.EventObject;

/** A value edited in a widget: the source is the PropertyUIWidget. */
public class PropertyUIChangeEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final String propertyName;
	private final Object oldValue;
	private final Object newValue;

	public PropertyUIChangeEvent(Object source, String propertyName, Object oldValue, Object newValue) {
		super(source);
		this.propertyName = propertyName;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}
}
