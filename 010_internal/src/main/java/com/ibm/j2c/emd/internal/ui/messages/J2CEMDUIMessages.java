/*
 * Holds the plug-in's localized UI strings as public static fields. The static block at the end
 * fills these fields from the bundle named by BUNDLE_NAME when the class loads, and the dialogs
 * read fields such as CLEAN_UP_DIALOG_TITLE directly. NLS matches each field to the bundle key
 * that has the same name, so adding a message needs both a field here and a key spelled the same
 * way in the bundle.
 */
package com.ibm.j2c.emd.internal.ui.messages;

import org.eclipse.osgi.util.NLS;

public class J2CEMDUIMessages extends NLS {
	/**
	 * NLS resolves this base name to a properties file in the same package, picking the
	 * locale-specific variant where one exists.
	 */
	private static final String BUNDLE_NAME = "com.ibm.j2c.emd.internal.ui.messages.J2CEMDUIMessages"; //$NON-NLS-1$

	public static String NO_BOMETADATA_FOUND;
	public static String RETRIEVING_INFORMATION;
	
	public static String CODE_REGEN_TITLE;
	public static String DIALOG_INFO_MESSAGE_FOR_CODE_REGEN;
	
	public static String CLEAN_DIALOG_LABEL_1;
	
	public static String MARKER_RESOLUTION_LABEL;
	
	public static String DELETING_JOB_MESSAGE;
	
	public static String NO_OBSOLETE_BUSINESS_TYPE_RECORDS_FOUND;
	
	public static String CLEAN_UP_DIALOG_TITLE;
	
	public static String REGEN_DIALOG_PRESS_OK;

	public static String JAVA_RECORDS_GENERATION_JOB_NAME;
	
	public static String PROJECT_CLEAN_UP_PREPARATION_JOB_NAME;
	
	public static String REFACTORING_NAME;
	
	public static String NO_EVENTS_FOUND;
	
	public static String EVENTS_MAPPING_GENERATED;
	
	public static String NO_EVENTSMAPPINGFILE_GENERATE;
	
	public static String NO_EVENTMAPPING_ACTION;
	
	public static String	NO_BO_FOUND; 
	public static String	VERIFY_CLEAN_UP; 

	public static String RegenDialog_LearnMoreAboutBusinessTypes;

	public static String REMOVE_WARNINGS_JOB;
	public static String warn_label;
	public static String info_label;
	



	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, J2CEMDUIMessages.class);
	}
}
