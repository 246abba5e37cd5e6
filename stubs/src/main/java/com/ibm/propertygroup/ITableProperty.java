// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup;

/** A property holding a table of cells, each cell a property of its column's type. */
public interface ITableProperty extends IProperty {
	IPropertyDescriptor[] getColumns();
	int rowCount();
	IPropertyDescriptor getCellProperty(int row, int column);
}
