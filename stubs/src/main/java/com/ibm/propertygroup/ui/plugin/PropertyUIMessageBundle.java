// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.plugin;

import java.lang.reflect.Field;
import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Bundle;

/**
 * Messages read by key from the public static String fields of an NLS messages class; a key without a field
 * gets the default message (the key itself unless a subclass knows better).
 */
public class PropertyUIMessageBundle {
	@SuppressWarnings("rawtypes")
	protected Class messages_;

	public PropertyUIMessageBundle(@SuppressWarnings("rawtypes") Class newMessages) {
		messages_ = newMessages;
	}

	@SuppressWarnings("rawtypes")
	public Class getMessageClass() {
		return messages_;
	}

	public void setMessageClass(@SuppressWarnings("rawtypes") Class newMessages) {
		messages_ = newMessages;
	}

	public String getMessage(String key) {
		if (messages_ == null || key == null)
			return getDefaultMessage(key);
		try {
			@SuppressWarnings("unchecked")
			Field field = messages_.getField(key);
			Object v = field.get(null);
			return v instanceof String ? (String) v : getDefaultMessage(key);
		} catch (Exception e) {
			return getDefaultMessage(key);
		}
	}

	protected String getDefaultMessage(String key) {
		return key;
	}

	public String getMessage(String key, Object[] args) {
		return NLS.bind(getMessage(key), args);
	}

	/** The image at "pluginId/path" in that plug-in, or null. */
	public ImageDescriptor getImageDescriptor(String name) {
		try {
			int index = name.indexOf('/');
			Bundle bundle = Platform.getBundle(name.substring(0, index));
			return ImageDescriptor.createFromURL(new URL(bundle.getEntry("/"), name.substring(index + 1))); //$NON-NLS-1$
		} catch (Exception e) {
			return null;
		}
	}
}
