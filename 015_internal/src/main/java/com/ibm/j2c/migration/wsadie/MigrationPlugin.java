package com.ibm.j2c.migration.wsadie;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class of the J2C migration tools: preferences, dialog settings, the plug-in's resource
 * bundle (plugin.properties) and its icons.
 */
public class MigrationPlugin extends AbstractUIPlugin {

	public static final String ID = "com.ibm.j2c.migration.wsadie";

	//The shared instance.
	private static MigrationPlugin Instance_;

	//Resource bundle.
	private ResourceBundle ResourceBundle_;

	public MigrationPlugin() {
		super();
		if (Instance_ == null) {
			Instance_ = this;
		}
	}

	/**
	 * Returns the shared instance.
	 */
	public static MigrationPlugin getDefault() {
		return Instance_;
	}

	/**
	 * Returns the plugin's resource bundle (plugin.properties).
	 */
	public ResourceBundle getResourceBundle() {
		if (ResourceBundle_ == null) {
			ResourceBundle_ = Platform.getResourceBundle(getBundle());
		}
		return ResourceBundle_;
	}

	/**
	 * Returns the string of the key in the plug-in's resource bundle, or the key itself when it is not
	 * found.
	 */
	public static String getResourceString(String key) {
		try {
			ResourceBundle bundle = Instance_ == null ? null : Instance_.getResourceBundle();
			return bundle != null ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the string of the key with its {0}, {1}, ... filled from the arguments.
	 */
	public static String getMessage(String key, String[] args) {
		return NLS.bind(getResourceString(key), args);
	}

	/**
	 * Returns the image descriptor of a file relative to the plug-in's root.
	 */
	public static ImageDescriptor getImageDescriptor(String relativePath) {
		try {
			URL installURL = Instance_.getBundle().getEntry("/");
			return ImageDescriptor.createFromURL(new URL(installURL, relativePath));
		} catch (MalformedURLException e) {
			return null;
		}
	}
}
