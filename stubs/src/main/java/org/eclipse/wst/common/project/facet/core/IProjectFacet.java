// Stand-in for the WTP faceted-project framework (host program, org.eclipse.wst.common.project.facet.core):
// a project facet such as jst.connector or jst.ejb.
package org.eclipse.wst.common.project.facet.core;

import java.util.Set;

import org.eclipse.core.runtime.CoreException;

public interface IProjectFacet {

	String getId();

	IProjectFacetVersion getVersion(String version);

	/** The versions the stand-in knows of the facet (none unless an implementation lists them). */
	default Set<IProjectFacetVersion> getVersions() {
		return java.util.Collections.emptySet();
	}

	default java.util.List<IProjectFacetVersion> getSortedVersions(boolean ascending) throws CoreException {
		java.util.List<IProjectFacetVersion> l = new java.util.ArrayList<IProjectFacetVersion>(getVersions());
		l.sort((a, b) -> ascending ? a.getVersionString().compareTo(b.getVersionString()) : b.getVersionString().compareTo(a.getVersionString()));
		return l;
	}

	/** The highest version the runtime supports, or null. */
	default IProjectFacetVersion getLatestSupportedVersion(org.eclipse.wst.common.project.facet.core.runtime.IRuntime runtime) throws CoreException {
		java.util.List<IProjectFacetVersion> l = getSortedVersions(false);
		for (IProjectFacetVersion v : l)
			if (runtime == null || runtime.supports(v))
				return v;
		return null;
	}

	/** The highest version the stand-in knows, or the version "1.0" when it knows none. */
	default IProjectFacetVersion getLatestVersion() throws CoreException {
		java.util.List<IProjectFacetVersion> l = getSortedVersions(false);
		return l.isEmpty() ? getVersion("1.0") : l.get(0); //$NON-NLS-1$
	}

	/** The version a new project gets: the highest version the stand-in knows. */
	default IProjectFacetVersion getDefaultVersion() {
		try {
			return getLatestVersion();
		} catch (CoreException e) {
			return null;
		}
	}
}
