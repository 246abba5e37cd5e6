/*
 * Defers a stand-alone RAR deployment until a server exists. It captures the deployment arguments
 * at construction. When a server is added, it calls JmxUtils.deployRARStandAlone with that
 * server's id and then unregisters itself, so the deployment happens once. Server changes and
 * removals are ignored.
 */
package com.ibm.j2c.rar.operations.jmx.internal.utils;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerLifecycleListener;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Used for listening on server created when none is present
 */
public class ServerCreationListener implements IServerLifecycleListener {

	/**
	 * These values are held from construction until serverAdded passes them on; only displayName
	 * can be changed afterwards.
	 */
	private IModule earMod;
	private IProject connectorProject;
	private List connectionProperties;
	private boolean createJNDIAlias;
	private String eisType;
	private String displayName;
	private String version;
	private String vendorName;
	private String JNDIName;
	private String resRef;
	private Shell shell;

	public ServerCreationListener(IModule earMod, IProject connectorProject, List connectionProperties,
            boolean createJNDIAlias, String JNDIName, String resRef, Shell shell, String eisType, String vendorName,
      String version, String displayName){
		this.earMod = earMod;
		this.connectorProject = connectorProject;
		this.connectionProperties = connectionProperties;
		this.createJNDIAlias = createJNDIAlias;
		this.vendorName = vendorName;
		this.version = version;
		this.eisType = eisType;
		this.JNDIName = JNDIName;
		this.resRef = resRef;
		this.shell = shell;
		this.displayName = displayName;
	}

	public void serverAdded(IServer server) {
		JmxUtils.deployRARStandAlone (null, earMod, server.getId(), connectorProject, connectionProperties,
				                                                                                               createJNDIAlias, JNDIName, resRef, shell, eisType, vendorName, version, displayName);
		// Once unregistered, later server additions no longer trigger a deployment.
		ServerCore.removeServerLifecycleListener(this);
	}

	public void serverChanged(IServer server) {

	}

	public void serverRemoved(IServer server) {

	}

	/**
	 * A display name set before a server is added is the one the deferred deployment uses.
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

}
