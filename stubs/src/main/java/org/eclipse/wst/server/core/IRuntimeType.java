// Stand-in for WTP server tools (host program): the type of a server runtime.
package org.eclipse.wst.server.core;

public interface IRuntimeType {

	String getId();
}
