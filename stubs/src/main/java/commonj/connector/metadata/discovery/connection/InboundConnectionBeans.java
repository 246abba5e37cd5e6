// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.connection): the beans of an inbound connection.
package commonj.connector.metadata.discovery.connection;

public interface InboundConnectionBeans {
	Object getActivationSpecJavaBean();

	Object getResourceAdapterJavaBean();
}
