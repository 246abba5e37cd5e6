// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery): the environment a discovery service needs (properties, class path entries).
package commonj.connector.metadata.discovery;

import java.net.URI;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

public interface AdapterConfiguration {
	PropertyGroup createAdapterEnvironmentProperties();

	void applyAdapterEnvironmentProperties(PropertyGroup properties) throws MetadataException;

	URI[] getApplicationEntries();

	void setApplicationEntries(URI[] entries) throws MetadataException;

	URI[] getSystemEntries();

	void setSystemEntries(URI[] entries) throws MetadataException;
}
