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

	/**
	 * The data model of a provider class (a new instance of it), or of a data model properties interface: none
	 * are registered for those in this host (null).
	 */
	public static IDataModel createDataModel(Class dataModelClass) {
		if (!IDataModelProvider.class.isAssignableFrom(dataModelClass) || dataModelClass.isInterface()
				|| java.lang.reflect.Modifier.isAbstract(dataModelClass.getModifiers()))
			return null;
		try {
			return createDataModel((IDataModelProvider) dataModelClass.getDeclaredConstructor().newInstance());
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	/**
	 * The data model of the provider with that id. WTP registers providers under ids in its plug-in registry; in
	 * this host a provider's id is its class name.
	 */
	public static IDataModel createDataModel(String dataModelID) {
		try {
			return createDataModel(Class.forName(dataModelID));
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
