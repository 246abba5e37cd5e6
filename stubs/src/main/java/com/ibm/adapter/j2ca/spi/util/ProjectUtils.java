// Stand-in for the resource-adapter framework's project utilities (com.ibm.adapter.j2ca.spi.util).
package com.ibm.adapter.j2ca.spi.util;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;

public class ProjectUtils {
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/** The connector projects that are on the raw class path of the project, in class path order. */
	public static Vector getConnectorProjectsOnClassPath(IProject project) {
		Vector result = new Vector();
		try {
			for (IClasspathEntry entry : JavaCore.create(project).getRawClasspath()) {
				if (entry.getEntryKind() != IClasspathEntry.CPE_PROJECT)
					continue;
				IProject p = getWorkspace().getRoot().getProject(entry.getPath().lastSegment());
				if (p.exists() && JavaEEProjectUtilities.isJCAProject(p))
					result.add(p);
			}
		} catch (JavaModelException e) {
			// not a Java project: no connector projects
		}
		return result;
	}

	/** Adds the class path entries the project's raw class path does not hold yet. */
	public static void addClasspathEntriesToClassPath(org.eclipse.jdt.core.IJavaProject project, java.util.List entries,
			org.eclipse.core.runtime.IProgressMonitor monitor) throws JavaModelException {
		java.util.List<IClasspathEntry> cp = new java.util.ArrayList<IClasspathEntry>(java.util.Arrays.asList(project.getRawClasspath()));
		for (Object e : entries)
			if (!cp.contains(e))
				cp.add((IClasspathEntry) e);
		project.setRawClasspath(cp.toArray(new IClasspathEntry[cp.size()]), monitor);
	}
}
