// Stand-in for the WTP faceted-project framework (host program): a facet target runtime.
package org.eclipse.wst.common.project.facet.core.runtime;

public interface IRuntime {

	String getName();

	default String getLocalizedName() {
		return getName();
	}

	/** The stand-in runtime supports every facet version. */
	default boolean supports(org.eclipse.wst.common.project.facet.core.IProjectFacetVersion fv) {
		return true;
	}

	default boolean supports(org.eclipse.wst.common.project.facet.core.IProjectFacet f) {
		return true;
	}
}
