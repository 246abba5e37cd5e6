package com.ibm.j2c.ui.internal.jobs;

import com.ibm.cic.licensing.common.LicenseCheck;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class J2CUIJobsPlugin extends AbstractUIPlugin {
	// Default instance of the receiver
	private static J2CUIJobsPlugin plugin;
	// Resource bundle.
	private ResourceBundle resourceBundle;

	/**
	 * Creates a plugin instance.
	 */
	public J2CUIJobsPlugin() {
		super();
		// getDefault returns null until the platform has created this instance.
		plugin = this;
		try {
			resourceBundle = ResourceBundle
					.getBundle("com.ibm.j2c.ui.jobs.J2CUIJobsPluginResources"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			// A missing bundle leaves the field null, so getResourceBundle later loads the
			// platform bundle for this plugin instead.
			resourceBundle = null;
		} 
	}

	/**
	 * This method is called upon plug-in activation.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The license is requested only after the superclass has started the bundle.
		LicenseCheck.requestLicense(this,
				"com.ibm.j2c.ui.deploy", "7.0.0");
	}

	/**
	 * This method is called when the plug-in is stopped.
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
	 * Returns the singleton instance of this plugin.
	 */
	public static J2CUIJobsPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string for the given key from the resource bundle,
	 * or the key itself if it is not found.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = J2CUIJobsPlugin.getDefault().getResourceBundle();
		try {
			// Missing keys come back as the key itself, whereas getMessage(String) throws
			// MissingResourceException for them.
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle, loading it from the bundle
	 * if it has not been loaded yet.
	 */
	public ResourceBundle getResourceBundle() {
		if (resourceBundle == null)
			resourceBundle = Platform.getResourceBundle(getBundle());
		return resourceBundle;
	}

	/**
	 * Returns the string for the given key from the resource bundle.
	 */
	static public String getMessage(String key) {
		ResourceBundle bundle = plugin.getResourceBundle();
		return (bundle != null) ? bundle.getString(key) : key;
	}

	/**
	 * Convenience method to return a formatted message of the value for given
	 * key
	 */
	static public String getMessage(String key, Object[] args) {
		// The text is a MessageFormat pattern, so single quotes and braces in it are treated as
		// format syntax.
		return MessageFormat.format(getMessage(key), args);
	}
}
