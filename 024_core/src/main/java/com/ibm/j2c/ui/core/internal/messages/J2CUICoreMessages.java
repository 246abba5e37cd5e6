/*
 * Loads localized strings, such as the Reason heading, into the public static fields of this NLS
 * class when it initializes.
 */
package com.ibm.j2c.ui.core.internal.messages;

import org.eclipse.osgi.util.NLS;

public class J2CUICoreMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.j2c.ui.core.internal.messages.J2CUICoreMessages";//$NON-NLS-1$

	 public static String J2CUICORE_WIZARDS_LABEL_REASON;

	private static Class messagesClass;

	static {
		Class messageClass = messagesClass;

		if( messageClass == null ) {

			try {
				messageClass = Class.forName( BUNDLE_NAME ); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// A static initializer cannot throw checked exceptions, so the error is rethrown
				// unchecked.
				throw new NoClassDefFoundError(e.getMessage());
			}

			messagesClass = messageClass;
		}
		// initialize resource bundle
		NLS.initializeMessages( BUNDLE_NAME, messageClass ); //$NON-NLS-1$
	}

}
