/*
 * Declares the plugin's externalized message strings; the static block has NLS fill each public
 * static field from the properties bundle named by BUNDLE_NAME, with each key matching the field
 * name.
 */
package com.ibm.j2c.snippets.internal.messages;

import org.eclipse.osgi.util.NLS;

public class J2CSnippetsMessages  extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.j2c.snippets.internal.messages.J2CSnippetsMessages";//$NON-NLS-1$

    public static String error_label;
    public static String warning_label;
    
    
	public static String NO_J2C_CONTEXT;
	public static String CANNOT_FIND_JNDI_NAME;
	public static String CANNOT_FIND_JNDI_NAME_LONG;
	public static String CANNOT_ADD_NEW_METHOD;
	public static String CANNOT_ADD_NEW_METHOD_LONG;

	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, J2CSnippetsMessages.class);
	}	
}
