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
			String text = (String)f.get(null);
			// NLS fills a field whose key J2CUIMessages.properties leaves to another bundle with a
			// "missing message" text: such a key is looked up in the superclass as well.
			if (!text.startsWith("NLS missing message: ")) //$NON-NLS-1$
				return text;
		}
		catch (Exception e) {
		}
		return super.getDefaultMessage(key);
	}
}
