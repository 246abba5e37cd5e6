// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.discovery.properties): a table whose cells are properties.
package commonj.connector.metadata.discovery.properties;

public interface TableProperty extends Property {
	SingleTypedProperty[] getColumns();

	int rowCount();

	PropertyDescriptor getCellProperty(int row, int column);
}
