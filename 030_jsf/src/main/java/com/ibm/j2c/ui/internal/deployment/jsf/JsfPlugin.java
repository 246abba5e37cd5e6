package com.ibm.j2c.ui.internal.deployment.jsf;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the JSF page deployment method plug-in. It gives the plug-in's images to the deployment code.
 */
public class JsfPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.j2c.ui.deployment.jsf"; //$NON-NLS-1$

	private static JsfPlugin plugin;

	public JsfPlugin() {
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
	public static JsfPlugin getDefault() {
		return plugin;
	}

	/**
	 * The image descriptor of a file at a plug-in relative path, e.g. "icons/J2C_wiz.gif".
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
