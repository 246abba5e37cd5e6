// Stand-in for the IDE's WebSphere rapid deployment annotation support (host program, com.ibm.ws.rd.utils): the
// folder annotation processing generates sources into, gen/src, made a source folder of the project.
package com.ibm.ws.rd.utils;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class WRDAnnotationUtil {

	/** Creates gen/src in a Java project and adds it to the project's source folders, unless it is one already. */
	public static void addGeneratedSourceFolder(IProject project) throws CoreException {
		IJavaProject jp = JavaCore.create(project);
		if (jp == null || !project.hasNature(JavaCore.NATURE_ID))
			return;
		IFolder gen = project.getFolder("gen"); //$NON-NLS-1$
		IFolder src = gen.getFolder("src"); //$NON-NLS-1$
		if (!gen.exists())
			gen.create(true, true, null);
		if (!src.exists())
			src.create(true, true, null);
		IClasspathEntry[] cp = jp.getRawClasspath();
		for (IClasspathEntry e : cp)
			if (e.getPath().equals(src.getFullPath()))
				return;
		IClasspathEntry[] next = new IClasspathEntry[cp.length + 1];
		System.arraycopy(cp, 0, next, 0, cp.length);
		next[cp.length] = JavaCore.newSourceEntry(src.getFullPath());
		jp.setRawClasspath(next, null);
	}
}
