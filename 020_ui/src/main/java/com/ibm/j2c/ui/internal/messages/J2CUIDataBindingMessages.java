/*
 * Holds static message strings that NLS fills when the class loads, taking each from the
 * BUNDLE_NAME bundle entry with the same key as the field.
 */
package com.ibm.j2c.ui.internal.messages;

import org.eclipse.osgi.util.NLS;

public class J2CUIDataBindingMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.j2c.ui.internal.messages.J2CUIDataBindingMessages";
	
	public static String J2C_UI_WIZARDS_MSG_GENERATING_DATA_BINDING;
	public static String ERROR_WIZARDS_NAME_IS_USED;
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, J2CUIDataBindingMessages.class);
	}
	
}
