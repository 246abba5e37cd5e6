package com.ibm.j2c.jsf.ui.plugin;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class of com.ibm.j2c.jsf.ui (J2C Java beans on JSF pages).
 */
public class J2CJSFUIPlugin extends AbstractUIPlugin {

	public static final String ID = "com.ibm.j2c.jsf.ui"; //$NON-NLS-1$

	// The shared instance.
	private static J2CJSFUIPlugin Instance_;

	public J2CJSFUIPlugin() {
		super();
		if (Instance_ == null) {
			Instance_ = this;
		}
	}

	public static J2CJSFUIPlugin getInstance() {
		return Instance_;
	}

	/**
	 * The image at the path relative to the plug-in's root; the missing image when the plug-in is not started.
	 */
	public static ImageDescriptor getImageDescriptor(String relativePath) {
		if (Instance_ == null || Instance_.getBundle() == null)
			return ImageDescriptor.getMissingImageDescriptor();
		try {
			URL installURL = Instance_.getBundle().getEntry("/"); //$NON-NLS-1$
			return ImageDescriptor.createFromURL(new URL(installURL, relativePath));
		} catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
}
