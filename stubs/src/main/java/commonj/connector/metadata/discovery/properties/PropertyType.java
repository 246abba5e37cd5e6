// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.properties): the type and the flags of a typed property.
package commonj.connector.metadata.discovery.properties;

public interface PropertyType {
	Class getType();

	Object getDefaultValue();

	String getDefaultValueAsString();

	boolean isExpert();

	boolean isHidden();

	boolean isReadOnly();

	boolean isPrimitive();

	boolean isSensitive();

	boolean isValidValuesEditable();

	Object[] getValidValues();

	String[] getValidValuesAsStrings();
}
