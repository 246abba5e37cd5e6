// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description.spi): an inbound service, with the
// activation spec configuration.
package com.ibm.adapter.emd.extension.description.spi;

import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;

public class InboundServiceDescription extends ServiceDescription implements
		commonj.connector.metadata.description.InboundServiceDescription {
	private InboundConnectionConfiguration connectionConfiguration;

	public InboundConnectionConfiguration getInboundConnectionAdvancedConfiguration() {
		return connectionConfiguration;
	}

	public void setInboundConnectionAdvancedConfiguration(InboundConnectionConfiguration configuration) {
		connectionConfiguration = configuration;
	}

	private String listenerClassName;

	public String getListenerClassName() {
		return listenerClassName;
	}

	public void setListenerClassName(String name) {
		listenerClassName = name;
	}
}
