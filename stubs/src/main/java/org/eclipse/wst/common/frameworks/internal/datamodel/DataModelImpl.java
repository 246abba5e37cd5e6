// Stand-in for the WTP data model framework (host program): properties set on the model, falling back to
// the provider's defaults.
package org.eclipse.wst.common.frameworks.internal.datamodel;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

public class DataModelImpl implements IDataModel {

	private final IDataModelProvider provider;
	private final Map<String, Object> values = new HashMap<String, Object>();

	public DataModelImpl(IDataModelProvider provider) {
		this.provider = provider;
	}

	public Object getProperty(String propertyName) {
		if (values.containsKey(propertyName))
			return values.get(propertyName);
		return provider.getDefaultProperty(propertyName);
	}

	/**
	 * Any property name is stored here and no listener is told of the change; WTP's data model
	 * rejects a name its provider does not declare and notifies listeners.
	 */
	public void setProperty(String propertyName, Object propertyValue) {
		values.put(propertyName, propertyValue);
	}

	public boolean getBooleanProperty(String propertyName) {
		Object v = getProperty(propertyName);
		return v instanceof Boolean ? ((Boolean) v).booleanValue() : false;
	}

	public void setBooleanProperty(String propertyName, boolean value) {
		setProperty(propertyName, Boolean.valueOf(value));
	}

	public String getStringProperty(String propertyName) {
		Object v = getProperty(propertyName);
		return v == null ? "" : v.toString();
	}

	public boolean isPropertySet(String propertyName) {
		return values.containsKey(propertyName);
	}

	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		return provider.getValidPropertyDescriptors(propertyName);
	}

	public IDataModelOperation getDefaultOperation() {
		return provider.getDefaultOperation();
	}

	public void dispose() {
		provider.dispose();
	}

	/** The first status of the provider's properties that is not OK, else OK. */
	public org.eclipse.core.runtime.IStatus validate() {
		for (Object name : provider.getPropertyNames()) {
			org.eclipse.core.runtime.IStatus status = provider.validate((String) name);
			if (status != null && !status.isOK())
				return status;
		}
		return org.eclipse.core.runtime.Status.OK_STATUS;
	}
}
