package com.ibm.j2c.lang.ui.plugin;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the language import UI plug-in (com.ibm.j2c.lang.ui). The wizard pages keep
 * their dialog settings in it.
 */
public class LangUIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.j2c.lang.ui"; //$NON-NLS-1$

	private static LangUIPlugin instance;

	public LangUIPlugin() {
		instance = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
	 * @return the shared instance
	 */
	public static LangUIPlugin getInstance() {
		return instance;
	}
}
