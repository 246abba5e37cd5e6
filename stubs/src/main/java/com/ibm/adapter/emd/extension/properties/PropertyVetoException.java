// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.properties): a change refused by a listener.
package com.ibm.adapter.emd.extension.properties;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

public class PropertyVetoException extends MetadataException {
	private static final long serialVersionUID = 1L;
	private final PropertyEvent event;

	public PropertyVetoException(String message, PropertyEvent event) {
		super(message);
		this.event = event;
	}

	public PropertyEvent getPropertyEvent() {
		return event;
	}
}
