// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.properties): a property holding a list of values.
package commonj.connector.metadata.discovery.properties;

import commonj.connector.metadata.MetadataException;

public interface MultiValuedProperty extends SingleTypedProperty {
	Object[] getValues();

	String[] getValuesAsStrings();

	void addValue(Object value) throws MetadataException;

	void removeValue(Object value);

	int valueCount();
}
