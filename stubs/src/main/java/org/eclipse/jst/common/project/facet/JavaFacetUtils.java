// Stand-in for WTP (host program): the Java facet.
package org.eclipse.jst.common.project.facet;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public final class JavaFacetUtils {
	public static final IProjectFacet JAVA_FACET = ProjectFacetsManager.getProjectFacet("java"); //$NON-NLS-1$

	private JavaFacetUtils() {
	}
}
