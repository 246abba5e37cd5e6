// Stand-in for WTP server tools (host program, org.eclipse.wst.server.core.internal.ResourceManager): the
// servers defined in the IDE, and the listeners told when one is added or removed. It starts with none.
package org.eclipse.wst.server.core.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerLifecycleListener;

public class ResourceManager {

	private static final ResourceManager INSTANCE = new ResourceManager();

	private final List<IServer> servers = new CopyOnWriteArrayList<IServer>();
	private final List<IServerLifecycleListener> listeners = new CopyOnWriteArrayList<IServerLifecycleListener>();

	public static ResourceManager getInstance() {
		return INSTANCE;
	}

	public IServer[] getServers() {
		return servers.toArray(new IServer[0]);
	}

	public IServer getServer(String id) {
		for (IServer s : servers)
			if (s.getId().equals(id))
				return s;
		return null;
	}

	/** Defines a server (what saving a new server's working copy does in WTP). */
	public void addServer(IServer server) {
		servers.add(server);
		for (IServerLifecycleListener l : listeners)
			l.serverAdded(server);
	}

	public void removeServer(IServer server) {
		if (servers.remove(server))
			for (IServerLifecycleListener l : listeners)
				l.serverRemoved(server);
	}

	public void addServerLifecycleListener(IServerLifecycleListener listener) {
		listeners.add(listener);
	}

	public void removeServerLifecycleListener(IServerLifecycleListener listener) {
		listeners.remove(listener);
	}

	/** The server runtimes defined in the IDE (those of ServerCore). */
	public org.eclipse.wst.server.core.IRuntime[] getRuntimes() {
		return org.eclipse.wst.server.core.ServerCore.getRuntimes();
	}
}
