// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery): a bean type (connection spec, interaction spec ...) whose properties can be edited as a
// property group.
package commonj.connector.metadata.discovery;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

public interface EditableType {
	PropertyGroup createProperties();

	void synchronizeFromBeanToPropertyGroup(Object bean, PropertyGroup propertyGroup) throws MetadataException;

	void synchronizeFromPropertyGroupToBean(PropertyGroup propertyGroup, Object bean) throws MetadataException;
}
