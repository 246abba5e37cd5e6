// Stand-in for WTP (host program): the property names of a facet's install data model.
package org.eclipse.wst.common.componentcore.datamodel.properties;

public interface IFacetDataModelProperties {
	String FACET_PROJECT_NAME = "IFacetDataModelProperties.FACET_PROJECT_NAME"; //$NON-NLS-1$
	String FACET_ID = "IFacetDataModelProperties.FACET_ID"; //$NON-NLS-1$
	String FACET_VERSION_STR = "IFacetDataModelProperties.FACET_VERSION_STR"; //$NON-NLS-1$
}
