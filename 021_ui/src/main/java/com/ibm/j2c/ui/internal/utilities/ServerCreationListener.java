package com.ibm.j2c.ui.internal.utilities;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.jca.Connector;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerLifecycleListener;
import org.eclipse.wst.server.core.ServerCore;

/**
 * This class can be used to listen for the generation of a new server (not
 * changed, but added). When the new server is added this class deploys the
 * resource adapter stand-alone to the new server.
 */
public class ServerCreationListener implements IServerLifecycleListener {
	private IModule earMod;

	private IProject connectorProject;

	private List connectionProperties;

	private boolean createJNDIAlias;

	private Connector connector;
	
	private String JNDIName;
	
	private String resRef;

	private Shell shell;

	/**
	 * Captures everything needed for a later deployment. Nothing is deployed until a server is
	 * added.
	 */
	public ServerCreationListener(IModule earMod, IProject connectorProject,
			List connectionProperties, boolean createJNDIAlias,
			Connector connector, String JNDIName, String resRef, Shell shell) {
		this.earMod = earMod;
		this.connectorProject = connectorProject;
		this.connectionProperties = connectionProperties;
		this.createJNDIAlias = createJNDIAlias;
		this.connector = connector;
		this.JNDIName = JNDIName;
		this.resRef = resRef;
		this.shell = shell;
	}

	/**
	 * Handles only the first server added after registration. The listener then unregisters
	 * itself, so servers added later receive no deployment.
	 */
	public void serverAdded(IServer server) {

		// The server is passed by its id and the first argument is null. All other settings are
		// the ones captured when the listener was built.
		DeploymentHelper.instance().deployRARStandAlone(null, earMod,
				server.getId(), connectorProject, connectionProperties,
				createJNDIAlias, connector, JNDIName, resRef, shell);

		// After the deployment here, we want the class to stop
		// listening for new servers
		ServerCore.removeServerLifecycleListener(this);

	}

	/*
	 * Unused method from IServerLifecycleListener
	 */
	public void serverChanged(IServer server) {
		// Intentionally left blank

	}

	/*
	 * Unused method from IServerLifecycleListener
	 */
	public void serverRemoved(IServer server) {
		// Intentionally left blank
	}

}
