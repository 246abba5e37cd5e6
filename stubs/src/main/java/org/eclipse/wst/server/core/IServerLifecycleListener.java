// Stand-in for WTP server tools (host program, org.eclipse.wst.server.core): told when servers are defined,
// changed or removed.
package org.eclipse.wst.server.core;

public interface IServerLifecycleListener {

	void serverAdded(IServer server);

	void serverChanged(IServer server);

	void serverRemoved(IServer server);
}
