// Stand-in for WTP (host program): the property names of the data model that creates a faceted project.
package org.eclipse.wst.common.componentcore.datamodel.properties;

import java.util.Map;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public interface IFacetProjectCreationDataModelProperties {
	String FACET_PROJECT_NAME = "IFacetProjectCreationDataModelProperties.FACET_PROJECT_NAME"; //$NON-NLS-1$
	String FACET_DM_MAP = "IFacetProjectCreationDataModelProperties.FACET_DM_MAP"; //$NON-NLS-1$
	String FACET_RUNTIME = "IFacetProjectCreationDataModelProperties.FACET_RUNTIME"; //$NON-NLS-1$

	/** The data models of the facets to install, by facet id. */
	interface FacetDataModelMap extends Map {
		IDataModel getFacetDataModel(String facetId);

		/** Adds the data model of a facet to install, under its IFacetDataModelProperties.FACET_ID. */
		default void add(IDataModel facetModel) {
			put(facetModel.getProperty("IFacetDataModelProperties.FACET_ID"), facetModel); //$NON-NLS-1$
		}
	}
}
