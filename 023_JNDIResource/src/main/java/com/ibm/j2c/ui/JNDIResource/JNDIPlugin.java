package com.ibm.j2c.ui.JNDIResource;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the J2C JNDI resource plug-in (the JNDI name property, its widget and the JNDI resource lookup
 * wizard).
 */
public class JNDIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.j2c.ui.JNDIResource"; //$NON-NLS-1$

	private static JNDIPlugin plugin;

	public JNDIPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static JNDIPlugin getDefault() {
		return plugin;
	}

	/**
	 * An image of the plug-in by its path in the plug-in (e.g. "icons/property.gif"); a missing image gives the
	 * missing-image descriptor.
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		URL url = plugin == null ? null : plugin.getBundle().getEntry(path);
		return url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
	}
}
