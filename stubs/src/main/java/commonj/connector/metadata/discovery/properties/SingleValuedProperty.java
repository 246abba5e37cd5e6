// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.properties): a property holding one value.
package commonj.connector.metadata.discovery.properties;

import commonj.connector.metadata.MetadataException;

public interface SingleValuedProperty extends SingleTypedProperty {
	Object getValue();

	void setValue(Object value) throws MetadataException;

	String getValueAsString();

	void setValueAsString(String value) throws MetadataException;
}
