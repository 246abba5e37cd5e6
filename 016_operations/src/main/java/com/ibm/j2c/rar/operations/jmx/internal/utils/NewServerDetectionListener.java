package com.ibm.j2c.rar.operations.jmx.internal.utils;

import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerLifecycleListener;

/**
 * Remembers the most recently added server
 */
public class NewServerDetectionListener implements IServerLifecycleListener  {

	private IServer server = null;

	public NewServerDetectionListener() {
		super();
	}

	/**
	 * Only the latest added server is kept. getNewServer returns null until a server is added
	 * after registration.
	 */
	public void serverAdded(IServer server) {
		this.server = server;
	}

	public void serverChanged(IServer server) {
		// Nothing to perform at the moment
	}

	public void serverRemoved(IServer server) {
		// Nothing to perform at the moment
	}

	public IServer getNewServer(){
		return server;
	}
}
