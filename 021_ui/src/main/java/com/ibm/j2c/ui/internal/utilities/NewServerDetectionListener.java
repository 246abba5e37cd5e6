/*
 * Listens to server lifecycle events and keeps only the server most recently added. getNewServer
 * returns null until an add event arrives.
 */
package com.ibm.j2c.ui.internal.utilities;

import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerLifecycleListener;

public class NewServerDetectionListener implements IServerLifecycleListener {

	private IServer server = null;
	
	
	public void serverAdded(IServer server) {
		this.server = server;
	}

	public void serverChanged(IServer server) {
		
		
	}

	public void serverRemoved(IServer server) {
		
		
	}
	
	public IServer getNewServer(){
		return server;
	}

}
