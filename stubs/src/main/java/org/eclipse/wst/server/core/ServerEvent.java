// Stand-in for WTP server tools (host program, org.eclipse.wst.server.core): a change of a server's state.
package org.eclipse.wst.server.core;

public class ServerEvent {

	public static final int SERVER_CHANGE = 0x0001;
	public static final int STATE_CHANGE = 0x0010;

	private final int kind;
	private final IServer server;

	public ServerEvent(int kind, IServer server) {
		this.kind = kind;
		this.server = server;
	}

	public int getKind() {
		return kind;
	}

	public IServer getServer() {
		return server;
	}
}
