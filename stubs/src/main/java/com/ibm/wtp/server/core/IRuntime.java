// Stand-in for the older IDE's server tools (host program, com.ibm.wtp.server.core.IRuntime): a server runtime
// that a project can target. Its delegate is the WTP server runtime (org.eclipse.wst.server.core.IRuntime stand-in).
package com.ibm.wtp.server.core;

public interface IRuntime {

	String getName();

	/** The runtime's implementation: here the WTP server runtime it stands for. */
	Object getDelegate();
}
