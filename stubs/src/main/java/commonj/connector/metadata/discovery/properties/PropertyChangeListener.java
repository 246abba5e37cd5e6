// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.properties): told of property changes.
package commonj.connector.metadata.discovery.properties;

public interface PropertyChangeListener {
	void propertyChange(PropertyEvent event);
}
