package com.ibm.j2c.ui.internal.deployment.simplejsp;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the JSP test page deployment method plug-in. It gives the plug-in's images and the texts of its plugin.properties to the deployment code.
 */
public class SimplejspPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.j2c.ui.deployment.simplejsp"; //$NON-NLS-1$

	private static SimplejspPlugin plugin;

	public SimplejspPlugin() {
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
	public static SimplejspPlugin getDefault() {
		return plugin;
	}

	/**
	 * The image descriptor of a file at a plug-in relative path, e.g. "icons/J2C_wiz.gif".
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/**
	 * The text of a key of the plug-in's plugin.properties, or the key itself when the plug-in is not
	 * started or the key is missing.
	 */
	public static String getResourceString(String key) {
		if (plugin == null)
			return key;
		return org.eclipse.core.runtime.Platform.getResourceString(plugin.getBundle(), "%" + key); //$NON-NLS-1$
	}
}
