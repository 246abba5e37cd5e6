package com.ibm.adapter.c.plugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the C discovery agent plug-in (com.ibm.adapter.c).
 */
public class CDiscoveryAgentPlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.adapter.c"; //$NON-NLS-1$

	private static CDiscoveryAgentPlugin plugin;

	private static ResourceBundle resourceBundle;

	public CDiscoveryAgentPlugin() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return the shared instance, or null when the plug-in is not started
	 */
	public static CDiscoveryAgentPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the plug-in resource text of the key, or the key itself when it is missing
	 */
	public static String getResourceString(String key) {
		try {
			if (resourceBundle == null) {
				resourceBundle = ResourceBundle.getBundle("com.ibm.adapter.c.plugin.CDiscoveryAgentPluginResources"); //$NON-NLS-1$
			}
			return resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
