// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.properties): a tree of selectable nodes.
package commonj.connector.metadata.discovery.properties;

public interface TreeProperty extends Property {
	NodeProperty getRoot();
}
