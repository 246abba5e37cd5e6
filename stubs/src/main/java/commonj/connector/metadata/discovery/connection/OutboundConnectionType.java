// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.connection): a kind of outbound connection (one managed connection factory class).
package commonj.connector.metadata.discovery.connection;

public interface OutboundConnectionType {
	OutboundConnectionConfiguration createOutboundConnectionConfiguration();

	OutboundConnectionBeans createOutboundConnectionBeans();

	/** Sets the properties of the group on the managed connection factory bean. */
	void synchronizeFromPropertyGroupToManagedConnectionFactory(commonj.connector.metadata.discovery.properties.PropertyGroup propertyGroup,
			Object managedConnectionFactory) throws commonj.connector.metadata.MetadataException;
}
