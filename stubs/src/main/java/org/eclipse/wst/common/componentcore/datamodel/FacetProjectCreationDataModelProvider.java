// Stand-in for WTP (host program, org.eclipse.wst.common.componentcore.datamodel): the provider of a data model
// that creates a faceted project; it holds one data model per facet to install (FACET_DM_MAP).
package org.eclipse.wst.common.componentcore.datamodel;

import java.util.HashMap;

import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class FacetProjectCreationDataModelProvider extends AbstractDataModelProvider {

	/** The ids of the facets the project gets (none unless a subclass names them; callers add facet models). */
	protected String[] getFacetIds() {
		return new String[0];
	}

	public void init() {
		FacetMap map = new FacetMap();
		for (String id : getFacetIds()) {
			IDataModel facetModel = DataModelFactory.createDataModel(new AbstractDataModelProvider() {
			});
			facetModel.setProperty(IFacetDataModelProperties.FACET_ID, id);
			map.put(id, facetModel);
		}
		model.setProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP, map);
	}

	private static final class FacetMap extends HashMap implements IFacetProjectCreationDataModelProperties.FacetDataModelMap {
		private static final long serialVersionUID = 1L;

		public IDataModel getFacetDataModel(String id) {
			return (IDataModel) get(id);
		}
	}
}
