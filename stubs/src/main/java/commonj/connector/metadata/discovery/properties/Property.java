// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.properties): a property that holds values.
package commonj.connector.metadata.discovery.properties;

public interface Property extends PropertyDescriptor {
	boolean isEnabled();

	boolean isSet();

	void unSet();

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);
}
