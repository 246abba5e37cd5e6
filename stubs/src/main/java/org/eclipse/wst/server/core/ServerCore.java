// Stand-in for WTP server tools (host program, org.eclipse.wst.server.core): the server runtimes defined in the
// IDE. This host defines the application server stand-in's runtimes, one per server version the project's code
// supports, each with that version's runtime type id (com.ibm.ws.ast.st.runtime.v61 ... v85, as the New Server
// wizard stand-in gives them), so that wizards that target a server runtime can run. The newest comes first.
package org.eclipse.wst.server.core;

public final class ServerCore {

	private static final IRuntime[] RUNTIMES = { runtime("Application server stand-in", "v85"), //$NON-NLS-1$ //$NON-NLS-2$
			runtime("Application server stand-in v8.0", "v80"), runtime("Application server stand-in v7.0", "v70"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			runtime("Application server stand-in v6.1", "v61") }; //$NON-NLS-1$ //$NON-NLS-2$

	private ServerCore() {
	}

	private static IRuntime runtime(final String name, final String version) {
		final IRuntimeType type = () -> "com.ibm.ws.ast.st.runtime." + version; //$NON-NLS-1$
		return new IRuntime() {
			public String getName() {
				return name;
			}

			public IRuntimeType getRuntimeType() {
				return type;
			}
		};
	}

	public static IRuntime[] getRuntimes() {
		return RUNTIMES.clone();
	}

	/** The stand-in host defines no servers of its own; these are the ones defined since (internal.ResourceManager). */
	public static IServer[] getServers() {
		return org.eclipse.wst.server.core.internal.ResourceManager.getInstance().getServers();
	}

	public static IServer findServer(String id) {
		return id == null ? null : org.eclipse.wst.server.core.internal.ResourceManager.getInstance().getServer(id);
	}

	public static void addServerLifecycleListener(IServerLifecycleListener listener) {
		org.eclipse.wst.server.core.internal.ResourceManager.getInstance().addServerLifecycleListener(listener);
	}

	public static void removeServerLifecycleListener(IServerLifecycleListener listener) {
		org.eclipse.wst.server.core.internal.ResourceManager.getInstance().removeServerLifecycleListener(listener);
	}
}
