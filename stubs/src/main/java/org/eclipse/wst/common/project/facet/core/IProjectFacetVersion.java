// Stand-in for the WTP faceted-project framework (host program): one version of a project facet.
package org.eclipse.wst.common.project.facet.core;

public interface IProjectFacetVersion {

	IProjectFacet getProjectFacet();

	String getVersionString();
}
