// Stand-in for the WTP data model framework (host program): creates a data model over a provider.
package org.eclipse.wst.common.frameworks.datamodel;

import org.eclipse.wst.common.frameworks.internal.datamodel.DataModelImpl;

public class DataModelFactory {

	public static IDataModel createDataModel(IDataModelProvider provider) {
		if (provider == null)
			return null;
		DataModelImpl model = new DataModelImpl(provider);
		provider.setDataModel(model);
		provider.init();
		return model;
	}

	/** The data model registered for a data model properties interface: none are registered in this host (null). */
	public static IDataModel createDataModel(Class dataModelProperties) {
		return null;
	}
}
