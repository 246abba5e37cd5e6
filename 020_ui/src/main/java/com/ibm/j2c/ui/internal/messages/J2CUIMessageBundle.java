package com.ibm.j2c.ui.internal.messages;

import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;

import java.lang.reflect.Field;

public class J2CUIMessageBundle extends DiscUIMessageBundle {


	public J2CUIMessageBundle(Class newMessages) {
		super(newMessages);
	}

	/**
	 * Returns the default message for the given key from the J2CUIMessages
	 * field of that name, or the superclass default if there is none.
	 * 
	 * @param key
	 * @return the default message
	 */
	protected String getDefaultMessage(String key) {
		try {
			// getField finds only public fields, and get(null) works only for static ones. A
			// missing field, an instance field or a non-String value all end in the superclass
			// default.
			Field f = J2CUIMessages.class.getField(key);
			return (String)f.get(null);
		}
		catch (Exception e) {
			return super.getDefaultMessage(key);
		}
	}
}
