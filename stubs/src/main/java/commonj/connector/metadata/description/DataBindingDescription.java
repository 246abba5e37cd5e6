// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.description): one generated data
// binding class.
package commonj.connector.metadata.description;

public interface DataBindingDescription {
	/** Fully qualified name of the data binding class. */
	String getDataBindingClassName();

	/** Java source of the data binding class. */
	String getDataBindingClassSource();
}
