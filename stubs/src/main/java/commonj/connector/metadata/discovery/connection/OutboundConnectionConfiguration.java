// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.connection): the configured properties of an outbound connection.
package commonj.connector.metadata.discovery.connection;

import commonj.connector.metadata.discovery.properties.PropertyGroup;

public interface OutboundConnectionConfiguration {
	OutboundConnectionType getOutboundConnectionType();

	PropertyGroup createManagedConnectionFactoryProperties();

	/** Copies the group's values to the bean; a value the bean refuses gives an IllegalArgumentException. */
	void applyManagedConnectionFactoryProperties(PropertyGroup properties);

	PropertyGroup createResourceAdapterProperties();

	void applyResourceAdapterProperties(PropertyGroup properties);
}
