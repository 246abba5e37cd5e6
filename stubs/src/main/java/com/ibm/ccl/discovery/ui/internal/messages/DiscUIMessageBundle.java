// Stand-in for the discovery-wizard framework (com.ibm.ccl.discovery / com.ibm.ccl.discpub): a small working
// replacement with only the members its callers in the J2C tooling use.
package com.ibm.ccl.discovery.ui.internal.messages;

import com.ibm.propertygroup.ui.plugin.PropertyUIMessageBundle;

import java.lang.reflect.Field;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Message bundle of a discovery wizard: a key's text is the public static String field of that name in the
 * messages class (subclasses look in their own messages class through getDefaultMessage); a key with no text is
 * returned as it is. Images are looked up in the plug-in that holds the bundle's class, or in the one a path names first.
 */
public class DiscUIMessageBundle extends PropertyUIMessageBundle {

	public DiscUIMessageBundle(Class newMessages) {
		super(newMessages);
	}

	public String getMessage(String key) {
		if (key == null)
			return null;
		String message = getDefaultMessage(key);
		return message != null ? message : key;
	}

	/**
	 * The text of the key in the messages class given to the constructor, or null.
	 */
	protected String getDefaultMessage(String key) {
		if (messages_ == null)
			return null;
		try {
			Field f = messages_.getField(key);
			Object value = f.get(null);
			return value instanceof String ? (String) value : null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * An image of the plug-in that holds this bundle's class (or its messages class), by relative path, or of the
	 * plug-in named by the path's first segment ("bundle.id/icons/x.gif"); the "missing image" descriptor when
	 * there is none.
	 */
	public ImageDescriptor getImageDescriptor(String relativePath) {
		if (relativePath != null) {
			int slash = relativePath.indexOf('/');
			Bundle bundle = slash > 0 ? Platform.getBundle(relativePath.substring(0, slash)) : null;
			if (bundle != null)
				relativePath = relativePath.substring(slash + 1);
			else
				bundle = FrameworkUtil.getBundle(getClass());
			if (bundle == null && messages_ != null)
				bundle = FrameworkUtil.getBundle(messages_);
			if (bundle != null) {
				URL url = FileLocator.find(bundle, new Path(relativePath), null);
				if (url != null)
					return ImageDescriptor.createFromURL(url);
			}
		}
		return ImageDescriptor.getMissingImageDescriptor();
	}
}
