// Stand-in for the WTP data model framework (host program): base provider with no defaults.
package org.eclipse.wst.common.frameworks.datamodel;

public abstract class AbstractDataModelProvider implements IDataModelProvider {

	protected IDataModel model;

	public void setDataModel(IDataModel model) {
		this.model = model;
	}

	public IDataModel getDataModel() {
		return model;
	}

	public void init() {
	}

	public Object getDefaultProperty(String propertyName) {
		return null;
	}

	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		return new DataModelPropertyDescriptor[0];
	}

	public IDataModelOperation getDefaultOperation() {
		return null;
	}

	public void dispose() {
	}
}
