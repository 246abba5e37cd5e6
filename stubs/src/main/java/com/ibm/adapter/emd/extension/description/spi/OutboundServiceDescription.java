// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description.spi): an outbound service, with the
// managed connection factory configuration and the connection spec.
package com.ibm.adapter.emd.extension.description.spi;

import javax.resource.cci.ConnectionSpec;

import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;

public class OutboundServiceDescription extends ServiceDescription implements
		com.ibm.adapter.emd.extension.description.OutboundServiceDescription {
	private OutboundConnectionConfiguration connectionConfiguration;
	private ConnectionSpec connectionSpec;

	public OutboundConnectionConfiguration getOutboundConnectionAdvancedConfiguration() {
		return connectionConfiguration;
	}

	public void setOutboundConnectionAdvancedConfiguration(OutboundConnectionConfiguration configuration) {
		connectionConfiguration = configuration;
	}

	public ConnectionSpec getConnectionSpec() {
		return connectionSpec;
	}

	public void setConnectionSpec(ConnectionSpec connectionSpec) {
		this.connectionSpec = connectionSpec;
	}
}
