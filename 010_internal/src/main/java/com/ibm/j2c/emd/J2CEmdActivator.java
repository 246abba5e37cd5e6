package com.ibm.j2c.emd;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the business object (EMD) UI plug-in. It serves the icons of the regeneration and
 * clean-up dialogs.
 */
public class J2CEmdActivator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.j2c.emd";

	// The shared instance.
	private static J2CEmdActivator plugin;

	public J2CEmdActivator() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static J2CEmdActivator getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in relative path, e.g.
	 * "icons/xsd_icon.gif".
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
