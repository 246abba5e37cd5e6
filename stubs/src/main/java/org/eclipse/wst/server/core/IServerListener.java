// Stand-in for WTP server tools (host program, org.eclipse.wst.server.core): told when a server's state changes.
package org.eclipse.wst.server.core;

public interface IServerListener {

	void serverChanged(ServerEvent event);
}
