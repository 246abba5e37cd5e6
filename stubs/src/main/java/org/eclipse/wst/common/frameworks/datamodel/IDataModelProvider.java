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

	/** The names of the properties the provider validates. */
	default java.util.Set getPropertyNames() {
		return java.util.Collections.EMPTY_SET;
	}

	/** The status of one property's value. */
	default org.eclipse.core.runtime.IStatus validate(String propertyName) {
		return org.eclipse.core.runtime.Status.OK_STATUS;
	}
}
