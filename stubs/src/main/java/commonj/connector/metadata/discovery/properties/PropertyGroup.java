// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.properties): a group of properties and nested groups.
package commonj.connector.metadata.discovery.properties;

public interface PropertyGroup extends PropertyDescriptor {
	PropertyDescriptor[] getProperties();

	PropertyDescriptor getProperty(String name);

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);
}
