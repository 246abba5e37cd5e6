// Stand-in for WTP server tools (host program). A project is a deployable module when it carries a Java EE
// module facet (see JavaEEProjectUtilities); no servers are defined in this host.
package org.eclipse.wst.server.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;

public class ServerUtil {

	public static IModule getModule(final IProject project) {
		if (project == null)
			return null;
		final String type = JavaEEProjectUtilities.getJ2EEProjectType(project);
		if (type.length() == 0 || type.equals(JavaEEProjectUtilities.UTILITY))
			return null;
		return new IModule() {
			public String getId() {
				return type + ":" + project.getName();
			}

			public String getName() {
				return project.getName();
			}

			public IProject getProject() {
				return project;
			}
		};
	}

	/** The servers the module can be added to: every defined server (the stand-in servers take any module). */
	public static IServer[] getAvailableServersForModule(IModule module, boolean includeErrors, org.eclipse.core.runtime.IProgressMonitor monitor) {
		return ServerCore.getServers();
	}

	/** The servers the module is already added to: none, since this host keeps no server module lists. */
	public static IServer[] getServersByModule(IModule module, org.eclipse.core.runtime.IProgressMonitor monitor) {
		return new IServer[0];
	}
}
