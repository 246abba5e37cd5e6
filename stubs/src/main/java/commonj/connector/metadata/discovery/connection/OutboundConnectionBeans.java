// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.connection): the beans of an outbound connection.
package commonj.connector.metadata.discovery.connection;

public interface OutboundConnectionBeans {
	Object getManagedConnectionFactoryJavaBean();

	Object getResourceAdapterJavaBean();
}
