/*
 * Localized strings for the EJB deployment UI: when the class loads, NLS fills each public static
 * String field from the bundle named by BUNDLE_NAME, matching keys to field names.
 */
package com.ibm.j2c.ui.internal.deployment.ejb;

import org.eclipse.osgi.util.NLS;

public class EjbDeploymentMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.j2c.ui.internal.deployment.ejb.EjbDeploymentMessages"; //$NON-NLS-1$

	public static String J2C_UI_DEPLOYMENT_EJB_PROPERTIES;
	public static String J2C_UI_DEPLOYMENT_EJB_PROPERTIES_DESC;
	public static String J2C_UI_SESSION_BEAN_PACKAGE_NAME;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, EjbDeploymentMessages.class);
	}
}
