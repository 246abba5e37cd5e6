/*
 * Holds the localized strings of the JSP test-client deployment; the static block fills these
 * public fields from the bundle named after this class.
 */
package com.ibm.j2c.ui.internal.deployment.simplejsp;

import org.eclipse.osgi.util.NLS;

public class SimpleJSPDeploymentMessages extends NLS {
	private static final String BUNDLE_NAME = SimpleJSPDeploymentMessages.class
			.getName();

	public static String J2C_DEPLOYMENT_SIMPLE_JSP;

	public static String J2C_UI_WIZARDS_TITLE_TEST;
	
	public static String J2C_UI_WIZARDS_TITLE_TEST_DESC;
	
	public static String ERROR_WIZARDS_JSP_GEN;


	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, SimpleJSPDeploymentMessages.class);
	}

}
