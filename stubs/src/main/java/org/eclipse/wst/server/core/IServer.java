// Stand-in for WTP server tools (host program, org.eclipse.wst.server.core): a server definition.
package org.eclipse.wst.server.core;

public interface IServer {
}
