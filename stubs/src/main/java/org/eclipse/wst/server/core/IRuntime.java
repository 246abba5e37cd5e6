// Stand-in for WTP server tools (host program, org.eclipse.wst.server.core): a server runtime.
package org.eclipse.wst.server.core;

public interface IRuntime {

	String getName();

	IRuntimeType getRuntimeType();

	/** Whether the runtime is a stub (no installed server behind it): the stand-in runtimes are not. */
	default boolean isStub() {
		return false;
	}
}
