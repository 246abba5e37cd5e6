package com.ibm.j2c.snippets;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * 
 * Plug-in life cycle & resource handling
 * 
 *
 */

public class J2CSnippetPlugin extends AbstractUIPlugin {
	
	/**
	 * The single instance of this plug-in runtime class.
	 */
	private static J2CSnippetPlugin plugin;
	/**
	 * The resource bundle containing externalized strings.
	 */
	private ResourceBundle resourceBundle;

	/**
	 * The constructor.
	 */
	public J2CSnippetPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		// The static message helpers read this field, so they work only after the plug-in is
		// constructed.
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle("com.ibm.j2c.snippets.J2CSnippetResources");
		} catch (MissingResourceException e) {
			// A missing bundle is left null; getResourceBundle then falls back to the platform
			// bundle for this plug-in.
			resourceBundle = null;
		}
	}

	/**
	 * Returns the single instance of this plug-in runtime class.
	 */
	public static J2CSnippetPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plug-in's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = J2CSnippetPlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plug-in's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		if (resourceBundle == null)
			resourceBundle = Platform.getResourceBundle(getBundle());
		return resourceBundle;
	}

	public static String getMessage(String key) {
		ResourceBundle bundle =	plugin.getResourceBundle();
		// Unlike getResourceString, a key absent from a loaded bundle throws
		// MissingResourceException; only a null bundle returns the key.
		return bundle != null ? bundle.getString(key) : key;
	}
		
	public static String getMessage(String key, Object[] args) {
		// Fills placeholders, e.g. "File {0}" with {"a"} gives "File a".
		return MessageFormat.format(getMessage(key), args);
	}
}
