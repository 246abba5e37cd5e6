package com.ibm.adapter.cobol;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the COBOL discovery agent plug-in (com.ibm.adapter.cobol). Its resources
 * name the agent and its import kind.
 */
public class CobolDiscoveryAgentPlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.adapter.cobol"; //$NON-NLS-1$

	private static CobolDiscoveryAgentPlugin plugin;

	private static ResourceBundle resourceBundle;

	public CobolDiscoveryAgentPlugin() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static CobolDiscoveryAgentPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the plug-in resource text of the key, or the key itself when it is missing
	 */
	public static String getResourceString(String key) {
		try {
			if (resourceBundle == null) {
				resourceBundle = ResourceBundle.getBundle("com.ibm.adapter.cobol.CobolDiscoveryAgentPluginResources"); //$NON-NLS-1$
			}
			return resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
