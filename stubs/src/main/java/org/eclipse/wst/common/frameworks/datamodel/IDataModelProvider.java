// Stand-in for the WTP data model framework (host program): the provider behind a data model.
package org.eclipse.wst.common.frameworks.datamodel;

public interface IDataModelProvider {

	void setDataModel(IDataModel model);

	IDataModel getDataModel();

	void init();

	Object getDefaultProperty(String propertyName);

	DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName);

	IDataModelOperation getDefaultOperation();

	void dispose();
}
