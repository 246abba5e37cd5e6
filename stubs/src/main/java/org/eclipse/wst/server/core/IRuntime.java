// Stand-in for WTP server tools (host program, org.eclipse.wst.server.core): a server runtime.
package org.eclipse.wst.server.core;

public interface IRuntime {

	String getName();

	IRuntimeType getRuntimeType();
}
