// Stand-in for the WTP data model framework (host program): one valid value of a property and its label.
package org.eclipse.wst.common.frameworks.datamodel;

public class DataModelPropertyDescriptor {

	private final Object value;
	private final String description;

	public DataModelPropertyDescriptor(Object value) {
		this(value, value == null ? "" : value.toString());
	}

	public DataModelPropertyDescriptor(Object value, String description) {
		this.value = value;
		this.description = description;
	}

	public Object getPropertyValue() {
		return value;
	}

	public String getPropertyDescription() {
		return description;
	}
}
