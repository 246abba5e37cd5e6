// Stand-in for the application server tools' JMX helper (host program, com.ibm.ws.ast.st.jmx.core): the
// application server stand-in. Each server defined in the IDE (org.eclipse.wst.server.core) has one
// configuration, kept in memory by server id for the life of the IDE (installed resource adapters,
// connection factories, activation specs). No network: the connection is made in-process, and only while
// the server is started, as a JMX connection to a stopped server fails.
package com.ibm.ws.ast.st.jmx.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.wst.server.core.IServer;

import com.ibm.websphere.management.configservice.ConfigServiceProxy;

public class WebSphereJMXUtil {

	private static final Map<String, ConfigServiceProxy> CONFIGS = new HashMap<String, ConfigServiceProxy>();

	/** The admin connection to the server, or null when it is not started. */
	public static IWebSphereJMXConnection getWebSphereJMXConnection(IServer server) {
		if (server == null || server.getServerState() != IServer.STATE_STARTED)
			return null;
		final ConfigServiceProxy config;
		synchronized (CONFIGS) {
			ConfigServiceProxy c = CONFIGS.get(server.getId());
			if (c == null) {
				c = new ConfigServiceProxy(server.getId().replaceAll("[,=:\"*?\\s]", "_")); //$NON-NLS-1$ //$NON-NLS-2$
				CONFIGS.put(server.getId(), c);
			}
			config = c;
		}
		return new IWebSphereJMXConnection() {
			public ConfigServiceProxy getConfigServiceProxy() {
				return config;
			}
		};
	}
}
