// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.PropertyChangeEvent;

/** Thrown by a vetoable-change listener to refuse a change. */
public class PropertyVetoException extends Exception {
	private static final long serialVersionUID = 1L;
	private final transient PropertyChangeEvent event;

	public PropertyVetoException(String message, PropertyChangeEvent event) {
		super(message);
		this.event = event;
	}

	public PropertyChangeEvent getPropertyChangeEvent() {
		return event;
	}
}
