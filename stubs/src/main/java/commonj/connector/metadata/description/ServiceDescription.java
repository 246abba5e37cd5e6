// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.description): a discovered or built service: its name and functions.
package commonj.connector.metadata.description;

public interface ServiceDescription {
	String getName();

	String getComment();

	FunctionDescription[] getFunctionDescriptions();

	/** The connection configuration the service was discovered with (EMD flows); null when it was built, not discovered. */
	default commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration getMetadataConnectionConfiguration() {
		return null;
	}
}
