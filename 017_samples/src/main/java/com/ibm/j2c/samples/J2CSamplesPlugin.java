package com.ibm.j2c.samples;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The J2C samples plug-in: the shared instance and the plug-in's resource strings.
 */
public class J2CSamplesPlugin extends AbstractUIPlugin {

	//The shared instance.
	private static J2CSamplesPlugin plugin;

	private static final String RESOURCES = "com.ibm.j2c.samples.J2CSamplesPluginResources"; //$NON-NLS-1$

	public J2CSamplesPlugin() {
		super();
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static J2CSamplesPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		try {
			return ResourceBundle.getBundle(RESOURCES).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
