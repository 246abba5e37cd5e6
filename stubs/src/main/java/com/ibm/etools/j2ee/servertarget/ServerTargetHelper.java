// Stand-in for the older IDE's J2EE server targeting (host program, com.ibm.etools.j2ee.servertarget.ServerTargetHelper).
// The server targets are the server runtimes that the WTP server core stand-in defines (it supports every module type
// and J2EE level); a project's server target is kept in its project preferences, node
// "com.ibm.etools.j2ee.servertarget", key "serverTarget" (the runtime's name).
package com.ibm.etools.j2ee.servertarget;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.wst.server.core.ServerCore;
import org.osgi.service.prefs.BackingStoreException;

import com.ibm.wtp.server.core.IRuntime;

public final class ServerTargetHelper {

	public static final String NODE = "com.ibm.etools.j2ee.servertarget";
	public static final String KEY = "serverTarget";

	private ServerTargetHelper() {
	}

	/** The server runtimes that can be the target of a module of the given type ("j2ee.web", ...) and J2EE level. */
	public static List getServerTargets(String moduleType, String j2eeLevel) {
		List targets = new ArrayList();
		for (final org.eclipse.wst.server.core.IRuntime r : ServerCore.getRuntimes())
			targets.add(new IRuntime() {
				public String getName() {
					return r.getName();
				}

				public Object getDelegate() {
					return r;
				}
			});
		return targets;
	}

	/** Makes the runtime the project's server target. */
	public static void setServerTarget(IProject project, IRuntime runtime, IProgressMonitor monitor) throws CoreException {
		IEclipsePreferences node = new ProjectScope(project).getNode(NODE);
		node.put(KEY, runtime.getName());
		try {
			node.flush();
		} catch (BackingStoreException e) {
			throw new CoreException(new Status(IStatus.ERROR, NODE, "The server target of " + project.getName() + " was not saved.", e));
		}
	}
}
