/*
 * Holds the localized texts for RAR deployment, server start, class-name lookup and JNDI lookup
 * messages. When the class is first loaded, the static initializer has NLS fill each public static
 * String field from the Messages properties bundle, matching bundle keys to field names.
 */
package com.ibm.j2c.rar.operations.jmx.internal.messages;

import org.eclipse.osgi.util.NLS;

public class J2CJmxMessages extends NLS {
	/**
	 * Base name of the properties bundle, whose keys must match the field names below.
	 */
	private static final String BUNDLE_NAME = "com.ibm.j2c.rar.operations.jmx.internal.messages.Messages"; //$NON-NLS-1$
	public static String WARNING_WIZARDS_TITLE_RAR_DEPLOYMENT;
	public static String WARNING_WIZARDS_TEXT_RAR_DEPLOYMENT;
	public static String RAR_DEPLOY_FAILED;
	public static String RAR_ALREADY_DEPLOYED;
	public static String RAR_DEPLOYED_SUCCESSFULLY;
	public static String SERVER_FAILED_TO_START;
	public static String SERVER_STARTED_SUCCESS;
	public static String STARTING_SERVER;
	public static String MCF_CLASSNAME_FOUND;
	public static String MCF_CLASSNAME_NOT_FOUND;
	public static String J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO;
	public static String J2C_UI_WIZARDS_JOB_STARTING_SERVER;
	public static String J2C_UI_WIZARDS_JOB_INITIALIZING_SERVER;
	public static String DEPENDENCY_LIBRARY;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, J2CJmxMessages.class);
	}
}
