/*
 * Holds the import wizard's translatable texts and icon keys as public static String fields, which
 * the static initializer fills from a properties bundle through NLS. Each field's name is its key:
 * NLS copies each bundle value into the field of the same name, and LangUIMessageBundle looks a
 * field up by that key through reflection, falling back to its parent's default when no field
 * matches.
 */
package com.ibm.j2c.lang.ui.internal.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS lets initializeMessages set these fields reflectively, so they must stay public,
 * static, non-final Strings; getField in LangUIMessageBundle also finds only public fields.
 */
public class LangUIMessages extends NLS {
	/**
	 * Base name of the bundle, resolved like a class name, so the properties file must sit beside
	 * this class under the same simple name, with locale variants alongside.
	 */
	private static final String BUNDLE_NAME = "com.ibm.j2c.lang.ui.internal.messages.LangUIMessages"; //$NON-NLS-1$

	/**
	 * Renaming a field changes its key, so the matching properties entry must be renamed with it.
	 */
	public static String J2CLANGUAGEIMPORT_WIZARDS_WIN_TITLE_CIMPORT;

	public static String J2CLANGUAGEIMPORT_WIZARDS_TITLE_DATAIMPORTCONFIG;

	public static String J2CLANGUAGEIMPORT_WIZARDS_TITLE_DATAIMPORTCONFIG_DESC;

	public static String J2CLANGUAGEIMPORT_WIZARDS_LABEL_CHOOSE_MAPING;

	public static String J2CLANGUAGEIMPORT_WIZARDS_LABEL_CHOOSE_MAPING_DESC;

	public static String J2CLANGUAGEIMPORT_WIZARDS_LABEL_MPO;
	
	public static String J2CLANGUAGEIMPORT_WIZARDS_LABEL_CONTAINERS;

	public static String J2CLANGUAGEIMPORT_WIZARDS_TITLE_SELECT_DATATYPE;

	public static String J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR;
	
	public static String J2CLANGUAGEIMPORT_WIZARDS_TITLE_CIMPORTER;
	
	public static String J2CLANGUAGEIMPORT_WIZARDS_TITLE_CIMPORTER_DESC;

	public static String J2CLANGUAGEIMPORT_WIZARDS_LABEL_DSTRUCTURES;
	
	public static String J2CLANGUAGEIMPORT_WIDGETS_BUTTON_QUERY;

	public static String J2CLANGUAGEIMPORT_WIDGETS_BUTTON_REMOVE;

	public static String J2CLANGUAGEIMPORT_WIDGETS_BUTTON_BROWSE;

	public static String J2CLANGUAGEIMPORT_WIDGETS_BUTTON_NEW;

	public static String J2CLANGUAGEIMPORT_WIZARDS_TITLE_CIPROPERTIES;
	
	public static String J2CLANGUAGEIMPORT_WIZARDS_TITLE_CIPROPERTIES_DESC;
	
	public static String J2CLANGUAGEIMPORT_WIZARDS_TITLE_SAVING_PROP;
	
	public static String J2CLANGUAGEIMPORT_WIZARDS_TITLE_SAVING_PROP_DESC;
	
	public static String J2CLANGUAGEIMPORT_WIZARDS_RECORD_SESSION;
	
	public static String J2CLANGUAGEIMPORT_WIZARDS_FILE;
	
	public static String J2CLANGUAGEIMPORT_WIZARDS_FILE_DESC;
	
	public static String J2CLANGUAGEIMPORT_WIZARDS_OUTPUT_DEFAULT_SETTINGS;
	
	public static String J2CLANGUAGEIMPORT_WIZARDS_OUTPUT_DEFAULT_SETTINGS_DESC;
	
	public static String J2CLANGUAGEIMPORT_DIALOG_TITLE_CONFIRM_OVERWRITE;
	
	public static String J2CLANGUAGEIMPORT_DIALOG_MSG_OVERWRITE;
	
	public static String J2CLANGUAGEIMPORT_DIALOG_MSG_SELECTION_OVERWRITE;
	
	public static String J2CLANGUAGEIMPORT_DIALOG_MSG_SELECTION_APPEND;

	public static String ERROR_WIZARDS_VALUE_CANNOT_BE_EMPTY;

	public static String ERROR_WIZARDS_DS_CANNOT_BE_EMPTY;

	public static String ERROR_WIZARDS_CANNOT_GENERATE_FILE;
	
	public static String ERROR_PATH_DOES_NOT_EXIST;
	
	public static String ERROR_PATH_NO_PROJECT_OR_FILE_NAME;

	public static String WARNING_WIZARDS_PRESS_QUERY;
	
	public static String ERROR_NO_TARGETRUNTIME;

	/**
	 * Icon entries also hold plain strings read from the bundle by key, not images.
	 */
	public static String ICON_J2CLANGIMPORT_WIZARD_INIT_PAGE;

	public static String ICON_J2CLANGIMPORT_WIZARD_IMPORTER_PAGE;

	public static String ICON_J2CLANGIMPORT_WIZARD_IMPORTPROPERTIES_PAGE;

	public static String ICON_J2CLANGIMPORT_WIZARD_SAVING_PAGE;

	public static String ICON_INFORMATION_OBJECT;
	
	public static String ICON_BUSINESS_OBJECT;
	
	public static String ICON_DATATYPE_OBJECT;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, LangUIMessages.class);
	}

}
