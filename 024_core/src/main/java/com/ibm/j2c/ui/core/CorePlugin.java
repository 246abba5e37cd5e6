package com.ibm.j2c.ui.core;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the J2C UI core plug-in. It gives the plug-in's bundle, log and dialog settings to the
 * core helpers.
 */
public class CorePlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.j2c.ui.core"; //$NON-NLS-1$

	private static CorePlugin plugin;

	public CorePlugin() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * The shared instance, or null before the plug-in is started.
	 */
	public static CorePlugin getDefault() {
		return plugin;
	}
}
