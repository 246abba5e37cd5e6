/*
 * Defines the server-specific operations for a resource adapter against an Eclipse WST IServer:
 * deploying stand-alone, checking for an existing resource, finding the MCF class name, creating
 * an MCF, listing existing JNDI names and reading MCF and RAR details. Most of these also take the
 * wizard container or shell of the caller.
 */
package com.ibm.j2c.ui.internal.model;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

public interface IServerRAROperations {

	public void deployRARStandAlone(IModule earMod,
			String earName, IProject connectorProject,
			List connectionProperties, boolean createJNDIAlias, String JNDIName, Shell shell);

	public boolean resourceExists(IWizardContainer container,
			String serverName, IServer server, IProject aProject, List nonRequiredProps);

	public String getMCFClassName(Object visualServers, String serverName,
			IServer server);

	public boolean createMCF(IWizardContainer container, IServer server,
			IProject mcfProject, String mcfName, List activationSpecProperties);

	public Vector getExistingJNDINames(IWizardContainer container,
			IServer server, IProject mcfProject, List connectorPropSet);

	/**
	 * The file argument is typed as Object, so each implementation decides which input kinds it
	 * accepts.
	 */
	public MCF_RAR_Indentifier getMcfRarInfo(Object file,
			String selectedClass, IServer server);
}
