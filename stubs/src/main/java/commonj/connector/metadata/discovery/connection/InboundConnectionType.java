// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.connection): a kind of inbound connection (one activation spec class).
package commonj.connector.metadata.discovery.connection;

public interface InboundConnectionType {
	InboundConnectionConfiguration createInboundConnectionConfiguration();

	InboundConnectionBeans createInboundConnectionBeans();

	/** Sets the properties of the group on the activation spec bean. */
	void synchronizeFromPropertyGroupToActivationSpec(commonj.connector.metadata.discovery.properties.PropertyGroup propertyGroup,
			Object activationSpec) throws commonj.connector.metadata.MetadataException;
}
