// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.properties): a property whose values have one type.
package commonj.connector.metadata.discovery.properties;

public interface SingleTypedProperty extends Property {
	PropertyType getPropertyType();

	boolean isRequired();

	Object[] getValidValues();

	String[] getValidValuesAsStrings();
}
