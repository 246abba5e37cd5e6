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
}
