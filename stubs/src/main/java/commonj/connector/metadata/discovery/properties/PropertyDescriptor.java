// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.properties): a named entry of a property group.
package commonj.connector.metadata.discovery.properties;

public interface PropertyDescriptor extends Cloneable {
	String getName();

	String getDisplayName();

	String getDescription();

	Object clone();
}
