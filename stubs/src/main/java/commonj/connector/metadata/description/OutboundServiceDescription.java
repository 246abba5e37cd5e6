// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.description): a service the application calls through an outbound connection.
package commonj.connector.metadata.description;

import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;

public interface OutboundServiceDescription extends ServiceDescription {
	OutboundConnectionConfiguration getOutboundConnectionAdvancedConfiguration();
}
