// Stand-in for WTP server tools (host program, org.eclipse.wst.server.core): the type of a server.
package org.eclipse.wst.server.core;

public interface IServerType {

	String getId();
}
