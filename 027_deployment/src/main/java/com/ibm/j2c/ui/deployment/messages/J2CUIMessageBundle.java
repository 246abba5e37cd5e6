package com.ibm.j2c.ui.deployment.messages;

import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;

import java.lang.reflect.Field;

/**
 * Message bundle that resolves default messages from the public fields of {@link J2CUIMessages},
 * falling back to the parent bundle when no such field can be read.
 */
public class J2CUIMessageBundle extends DiscUIMessageBundle {
	
	
	public J2CUIMessageBundle(Class newMessages) {
		super(newMessages);
	}
	
	/**
	 * Only public fields are found; a missing field or a non-String value falls back to the parent
	 * bundle, but a field holding null is returned as null.
	 */
	protected String getDefaultMessage(String key) {
		try {
			Field field = J2CUIMessages.class.getField(key);
			return (String) field.get(null);
		} catch (Exception e) {
			// fall through
		}
		
		return super.getDefaultMessage(key);
	}
	
}
