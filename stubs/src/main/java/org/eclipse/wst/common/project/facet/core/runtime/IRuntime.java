// Stand-in for the WTP faceted-project framework (host program): a facet target runtime.
package org.eclipse.wst.common.project.facet.core.runtime;

public interface IRuntime {

	String getName();

	default String getLocalizedName() {
		return getName();
	}

	/** Every facet version, unless the runtime says otherwise (RuntimeManager's runtimes limit the EJB facet). */
	default boolean supports(org.eclipse.wst.common.project.facet.core.IProjectFacetVersion fv) {
		return true;
	}

	default boolean supports(org.eclipse.wst.common.project.facet.core.IProjectFacet f) {
		return true;
	}
}
