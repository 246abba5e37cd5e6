/*
 * Acts as the UI plugin activator and remembers the first instance created, so that static helpers
 * can read localized messages and image descriptors from its bundle; call those helpers only after
 * that instance exists.
 */
package com.ibm.j2c.ui.racustomization.plugin;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class RACustomizationPlugin extends AbstractUIPlugin {

	public static final String ID = "com.ibm.j2c.ui.racustomization";
	
	private static RACustomizationPlugin Instance_;

	private ResourceBundle ResourceBundle_;

	public RACustomizationPlugin() {
		super();
		// Only the first instance is recorded; later constructions leave the static reference as
		// it is.
		if (Instance_ == null) {
			Instance_ = this;
		}
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	public static RACustomizationPlugin getInstance() {
		return Instance_;
	}

	public ResourceBundle getResourceBundle() {
		if (ResourceBundle_ == null) {
			ResourceBundle_ = Platform.getResourceBundle(getBundle());
		}
		return ResourceBundle_;
	}

	public static String getMessage(String key) {
		ResourceBundle bundle = Instance_.getResourceBundle();
		// With no bundle, the key itself is returned; in a present bundle, a missing key makes
		// getString throw.
		return bundle != null ? bundle.getString(key) : key;
	}

	public static ImageDescriptor getImageDescriptor(String name) {
		try {
			URL installURL = Instance_.getBundle().getEntry("/"); //$NON-NLS-1$
			// The name resolves against the bundle root, so "icons/a.gif" points to that path
			// inside the bundle.
			URL imageURL = new URL(installURL, name);
			return ImageDescriptor.createFromURL(imageURL);
		} catch (MalformedURLException e) {
			return null;
		}
	}
}
