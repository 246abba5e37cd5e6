package com.ibm.adapter.c.messages;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message lookup for the C discovery agent, from the bundle com.ibm.adapter.c.messages.messages.
 */
public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.adapter.c.messages.messages"; //$NON-NLS-1$

	private static ResourceBundle resourceBundle;

	private Messages() {
	}

	private static ResourceBundle getBundle() {
		if (resourceBundle == null) {
			try {
				resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME);
			} catch (MissingResourceException e) {
				return null;
			}
		}
		return resourceBundle;
	}

	/**
	 * @return the text of the key, or "!key!" when the bundle or the key is missing
	 */
	public static String getString(String key) {
		try {
			ResourceBundle bundle = getBundle();
			return bundle != null ? bundle.getString(key) : '!' + key + '!';
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	/**
	 * @return the text of the key with its {n} placeholders filled from the arguments
	 */
	public static String getString(String key, Object[] args) {
		String pattern = getString(key);
		try {
			return MessageFormat.format(pattern, args);
		} catch (IllegalArgumentException e) {
			return pattern;
		}
	}
}
