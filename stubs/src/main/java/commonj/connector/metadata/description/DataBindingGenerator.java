// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.description): the generator of
// data binding classes for a business-object schema type. Schemas name an implementing class, which is
// loaded from the connector project's class path and created through its no-argument constructor.
package commonj.connector.metadata.description;

import java.net.URL;

import javax.xml.namespace.QName;

public interface DataBindingGenerator {
	/** Fully qualified names of the data binding classes generated for the type, the type's own class first. */
	String[] getDataBindingClassNames(QName typeName, URL schemaLocation);

	/** Generates the data binding classes for the type. */
	DataBindingDescription[] generateDataBinding(QName typeName, URL schemaLocation);
}
