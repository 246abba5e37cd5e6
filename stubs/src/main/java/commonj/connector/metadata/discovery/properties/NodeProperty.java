// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.properties): a selectable node of a tree property.
package commonj.connector.metadata.discovery.properties;

import commonj.connector.metadata.MetadataException;

public interface NodeProperty extends Property {
	NodeProperty[] getChildren();

	boolean isSelected();

	void setSelected(boolean selected) throws MetadataException;

	PropertyGroup createConfigurationProperties();

	void applyConfigurationProperties(PropertyGroup properties) throws MetadataException;
}
