// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.description): a service the EIS calls through an inbound connection.
package commonj.connector.metadata.description;

import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;

public interface InboundServiceDescription extends ServiceDescription {
	InboundConnectionConfiguration getInboundConnectionAdvancedConfiguration();

	void setInboundConnectionAdvancedConfiguration(InboundConnectionConfiguration configuration);

	/** The message listener interface the service implements (null when not known). */
	default String getListenerClassName() {
		return null;
	}
}
