// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.plugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/** The property UI plug-in: images from its icons folder. */
public class PropertyUIPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.propertygroup.ui"; //$NON-NLS-1$
	private static PropertyUIPlugin plugin;

	public PropertyUIPlugin() {
		plugin = this;
	}

	public static PropertyUIPlugin getDefault() {
		return plugin;
	}

	/** The image at the path (e.g. "icons/error_ovr.gif") in this plug-in, else from the class path, else none. */
	public static ImageDescriptor getImageDescriptor(String path) {
		ImageDescriptor d = null;
		try {
			d = imageDescriptorFromPlugin(PLUGIN_ID, path);
		} catch (RuntimeException e) {
			// the platform is not running
		}
		if (d == null) {
			java.net.URL url = PropertyUIPlugin.class.getClassLoader().getResource(path);
			if (url != null)
				d = ImageDescriptor.createFromURL(url);
		}
		return d != null ? d : ImageDescriptor.getMissingImageDescriptor();
	}
}
