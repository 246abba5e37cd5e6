// Stand-in for WTP's older J2EE project utilities (host program, org.eclipse.jst.j2ee.internal.project);
// shares the facet-based rules of JavaEEProjectUtilities.
package org.eclipse.jst.j2ee.internal.project;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;

public class J2EEProjectUtilities extends JavaEEProjectUtilities {

	/** Open workspace projects carrying the given module facet. */
	public static IProject[] getAllProjectsInWorkspaceOfType(String type) {
		List<IProject> result = new ArrayList<IProject>();
		for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects())
			if (isProjectOfType(p, type))
				result.add(p);
		return result.toArray(new IProject[result.size()]);
	}

	public static org.eclipse.jst.j2ee.project.facet.JavaProjectMigrationOperation createFlexJavaProjectForProjectOperation(IProject project) {
		return new org.eclipse.jst.j2ee.project.facet.JavaProjectMigrationOperation(project);
	}

	/** The version of the project's Java EE module facet (e.g. "2.5" for a web module), or null when it has none. */
	public static String getJ2EEProjectVersion(IProject project) {
		org.eclipse.wst.common.project.facet.core.IFacetedProject fp = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create(project);
		String type = getJ2EEProjectType(project);
		if (fp == null || type.length() == 0)
			return null;
		return fp.getProjectFacetVersion(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet(type)).getVersionString();
	}
}
