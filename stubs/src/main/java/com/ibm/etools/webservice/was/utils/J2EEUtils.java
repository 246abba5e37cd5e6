// Stand-in for the IDE's WebSphere web service tools (host program, com.ibm.etools.webservice.was.utils): Java EE
// module helpers of the web service commands.
package com.ibm.etools.webservice.was.utils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;

public class J2EEUtils {

	/**
	 * The J2EE level ("1.2", "1.3", "1.4", "5.0", "6.0", "7.0") of a web or EJB module, from its module version;
	 * null when the project is no such module.
	 */
	public static String getJ2EEVersion(IProject project) {
		if (project == null || !project.isAccessible())
			return null;
		String v = J2EEProjectUtilities.getJ2EEProjectVersion(project);
		if (J2EEProjectUtilities.isDynamicWebProject(project)) {
			if ("2.2".equals(v)) //$NON-NLS-1$
				return "1.2"; //$NON-NLS-1$
			if ("2.3".equals(v)) //$NON-NLS-1$
				return "1.3"; //$NON-NLS-1$
			if ("2.4".equals(v)) //$NON-NLS-1$
				return "1.4"; //$NON-NLS-1$
			if ("2.5".equals(v)) //$NON-NLS-1$
				return "5.0"; //$NON-NLS-1$
			if ("3.0".equals(v)) //$NON-NLS-1$
				return "6.0"; //$NON-NLS-1$
			if ("3.1".equals(v)) //$NON-NLS-1$
				return "7.0"; //$NON-NLS-1$
		} else if (J2EEProjectUtilities.isEJBProject(project)) {
			if ("1.1".equals(v)) //$NON-NLS-1$
				return "1.2"; //$NON-NLS-1$
			if ("2.0".equals(v)) //$NON-NLS-1$
				return "1.3"; //$NON-NLS-1$
			if ("2.1".equals(v)) //$NON-NLS-1$
				return "1.4"; //$NON-NLS-1$
			if ("3.0".equals(v)) //$NON-NLS-1$
				return "5.0"; //$NON-NLS-1$
			if ("3.1".equals(v)) //$NON-NLS-1$
				return "6.0"; //$NON-NLS-1$
		}
		return null;
	}

	/** The content root of a module (WebContent of a web module). */
	public static IContainer getContentFolder(IProject project) {
		return ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder();
	}

	/** Writes a workspace text file, creating its folders. */
	public static void writeFile(IFile file, String content, IProgressMonitor monitor) throws CoreException {
		mkdirs(file.getParent(), monitor);
		ByteArrayInputStream in = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
		if (file.exists())
			file.setContents(in, true, false, monitor);
		else
			file.create(in, true, monitor);
	}

	private static void mkdirs(IContainer c, IProgressMonitor monitor) throws CoreException {
		if (c instanceof IFolder && !c.exists()) {
			mkdirs(c.getParent(), monitor);
			((IFolder) c).create(true, true, monitor);
		}
	}
}
