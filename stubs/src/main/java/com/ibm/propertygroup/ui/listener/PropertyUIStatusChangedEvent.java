// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.listener;

import java.util.EventObject;

import org.eclipse.core.runtime.IStatus;

/** The status of a widget changed: the source is the PropertyUIWidget. */
public class PropertyUIStatusChangedEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final IStatus status;

	public PropertyUIStatusChangedEvent(Object source, IStatus status) {
		super(source);
		this.status = status;
	}

	public IStatus getStatus() {
		return status;
	}
}
