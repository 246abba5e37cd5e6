// Stand-in for WTP server tools (host program, org.eclipse.wst.server.core): the server runtimes defined in the
// IDE. This host defines one runtime, the application server stand-in's, so that wizards that target a server
// runtime can run.
package org.eclipse.wst.server.core;

public final class ServerCore {

	private static final IRuntime[] RUNTIMES = { new IRuntime() {
		public String getName() {
			return "Application server stand-in"; //$NON-NLS-1$
		}

		public IRuntimeType getRuntimeType() {
			return new IRuntimeType() {
				public String getId() {
					return "org.j2ctools.host.runtime"; //$NON-NLS-1$
				}
			};
		}
	} };

	private ServerCore() {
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
