// Stand-in for the WTP data model framework (host program, org.eclipse.wst.common.frameworks.datamodel):
// a bag of named properties whose provider supplies defaults, valid values and the operation to run.
package org.eclipse.wst.common.frameworks.datamodel;

public interface IDataModel {

	Object getProperty(String propertyName);

	void setProperty(String propertyName, Object propertyValue);

	boolean getBooleanProperty(String propertyName);

	void setBooleanProperty(String propertyName, boolean value);

	String getStringProperty(String propertyName);

	boolean isPropertySet(String propertyName);

	DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName);

	IDataModelOperation getDefaultOperation();

	void dispose();

	default void setStringProperty(String propertyName, String value) {
		setProperty(propertyName, value);
	}

	/** The status of all the model's properties (OK unless the provider finds one wrong). */
	default org.eclipse.core.runtime.IStatus validate() {
		return org.eclipse.core.runtime.Status.OK_STATUS;
	}
}
