package com.ibm.j2c.ui.internal.jobs.rardeploy.v61;

import com.ibm.cic.licensing.common.LicenseCheck;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main Rar Deploy plugin class to be used in the desktop.
 */
public class RarDeployPluginV61 extends AbstractUIPlugin {
	// The shared instance.
	private static RarDeployPluginV61 plugin;

	private ResourceBundle resourceBundle;

	/**
	 * The constructor.
	 */
	public RarDeployPluginV61() {
		super();
		// Sets the shared instance; getDefault returns null before construction and again after
		// stop.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		LicenseCheck.requestLicense(this,"com.ibm.j2c.ui.deploy", "7.0.0");
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// Cleared after super.stop, so the static lookups below need the plugin running.
		plugin = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static RarDeployPluginV61 getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in
	 * relative path.
	 * 
	 * @param path
	 *            the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.j2c.ui.jobs.rardeploy.v61", path); //$NON-NLS-1$
	}

	/**
	 * Returns the string from the plugin's resource bundle, or the key if
	 * it is not found.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = RarDeployPluginV61.getDefault()
				.getResourceBundle();
		try {
			// A null bundle or a missing key both return the key itself.
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		// Loaded once and cached; a null result is retried on each call.
		if (resourceBundle == null)
			resourceBundle = Platform.getResourceBundle(getBundle());
		return resourceBundle;
	}

	/**
	 * Gets the Message for a given Key
	 * 
	 * @param key
	 *            the message key
	 * @return String
	 */
	public static String getMessage(String key) {
		ResourceBundle bundle = plugin.getResourceBundle();
		// Unlike getResourceString, a missing key throws MissingResourceException here.
		return bundle != null ? bundle.getString(key) : key;
	}

	public static String getMessage(String key, Object[] args) {
		// Fills {n} placeholders, e.g. "Deployed {0}" with {"a.rar"} gives "Deployed a.rar".
		return MessageFormat.format(getMessage(key), args);
	}
	
}
