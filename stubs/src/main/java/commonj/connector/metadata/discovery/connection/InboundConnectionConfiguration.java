// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.connection): the configured properties of an inbound connection.
package commonj.connector.metadata.discovery.connection;

import commonj.connector.metadata.discovery.properties.PropertyGroup;

public interface InboundConnectionConfiguration {
	InboundConnectionType getInboundConnectionType();

	PropertyGroup createActivationSpecProperties();

	/** Copies the group's values to the bean; a value the bean refuses gives an IllegalArgumentException. */
	void applyActivationSpecProperties(PropertyGroup properties);

	PropertyGroup createResourceAdapterProperties();

	void applyResourceAdapterProperties(PropertyGroup properties);
}
