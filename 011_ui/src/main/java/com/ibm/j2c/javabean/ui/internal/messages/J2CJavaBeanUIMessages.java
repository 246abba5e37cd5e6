/*
 * Holds localized user-interface strings for the command bean wizards, pages and dialogs as public
 * static fields. NLS assigns each field at class initialization from the properties bundle named
 * by BUNDLE_NAME, matching each field name to a key of the same name. Callers read the fields
 * directly, with no lookup call.
 */
package com.ibm.j2c.javabean.ui.internal.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Eclipse NLS Message Bundle class
 */
public class J2CJavaBeanUIMessages extends NLS
{

	/**
	 * The base name of the properties file, which is found through the class loader along with its
	 * locale variants. It must stay in step with the file's package path.
	 */
	private static final String BUNDLE_NAME = "com.ibm.j2c.javabean.ui.internal.messages.J2CJavaBeanUIMessages"; //$NON-NLS-1$


	// Wizard Title
	public static String WIZARD_WIN_TITLE;
	/**
	 * Each field name must equal its key exactly, so renaming a field means renaming the key in
	 * the properties file too.
	 */
	public static String COMMAND_BEAN_WIZARD_TITLE;

	// J2C Tasks
	public static String J2C_UI_WIDGETS_TITLE_J2C_TITLE ;
	public static String J2C_UI_WIDGETS_TITLE_J2C_DESC ;
	public static String J2C_UI_WIDGETS_TITLE_WRW ;
	public static String J2C_UI_WIDGETS_TITLE_WRW_DESC ;
	public static String J2C_UI_WIDGETS_TITLE_BDETAILS ;
	public static String J2C_UI_WIDGETS_TITLE_BDETAILS_DESC ;
	public static String J2C_UI_WIDGETS_LABEL_OPERATIONS ;

	// Wizards Title
	public static String J2C_UI_WIZARDS_WIN_TITLE_OPERATION_NEW ;
	public static String J2C_UI_WIZARDS_WIN_TITLE_OPERATION_ADD ;
	public static String J2C_UI_WIZARDS_WIN_TITLE_OPERATION_EDIT ;

	public static String J2C_UI_WIZARDS_TITLE_OPERATION ;
	public static String J2C_UI_WIZARDS_TITLE_OPERATION_DESC_3 ;
	public static String J2C_UI_WIZARDS_TITLE_OPERATION_DESC_1 ;
	public static String J2C_UI_WIZARDS_TITLE_OPERATION_DESC_2 ;
	// Wizards Label
	public static String J2C_UI_WIZARDS_LABEL_ONAME ;
	public static String J2C_UI_WIZARDS_LABEL_EXPOSE_PROPERTIES ;
	public static String J2C_UI_WIZARDS_LABEL_IMESSAGE_TOOLTIP ;
	public static String J2C_UI_WIZARDS_LABEL_OMESSAGE_TOOLTIP ;

	// javabean

	public static String J2C_UI_JNDIWIZARD_SERVER_SELECTION_PAGE_DESC;

	public static String J2C_JAVABEN_WIZ_OPENING_DEPLOYMENT_WIZARD;

	/**
	 * Wizard page bean deployment text
	 * and title
	 */
	// bean select
	public static String J2C_UI_WIZARDS_DEPLOYMENT_BEAN_SELECT_TITLE ;
	public static String J2C_UI_WIZARDS_DEPLOYMENT_BEAN_SELECT_DESC;
	public static String J2C_UI_WIZARDS_DEPLOYMENT_BEAN_SELECT_DESC_COMMAND_BEAN;

	/* CommandBeanWizard text */

	// page
	public static String J2C_UI_COMMANDBEAN_SELECT_METHODS_PAGE_TITLE;
	public static String J2C_UI_COMMANDBEAN_SELECT_METHODS_PAGE_DESCRIPTION;

		// table columns
	public static String J2C_UI_COMMANDBEAN_COLUMNNAME_CLASS_NAME;
		/**
		 * Each table column label is paired with a description field under a matching key.
		 */
		public static String J2C_UI_COMMANDBEAN_CLASS_NAME_DESC;
		// table columns
	public static String J2C_UI_COMMANDBEAN_COLUMNNAME_INPUT_NAME;
		public static String J2C_UI_COMMANDBEAN_INPUT_NAME_DESC;
	public static String J2C_UI_COMMANDBEAN_COLUMNNAME_OUTPUT_NAME;
		public static String J2C_UI_COMMANDBEAN_OUTPUT_NAME_DESC;
	public static String J2C_UI_COMMANDBEAN_PACKAGE_NAME;
		public static String J2C_UI_COMMANDBEAN_PACKAGE_NAME_DESC;

	public static String J2C_UI_COMMANDBEAN_COMMAND_BEANS;


	public static String J2C_UI_COMMANDBEAN_SUMMARY_MESSAGE_OK;
	public static String J2C_UI_COMMANDBEAN_TAGS_UPDATED_OK;
	public static String J2C_UI_COMMANDBEAN_BEAN_FOR_METHOD_NOTE;
	public static String J2C_UI_COMMANDBEAN_ERROR_NO_COMMAND_BEANS_SELECTED;



	// wizards messages
	public static String ERROR_WIZARDS_OPERATION_EXIST;
	public static String J2C_UI_WIZARDS_MSG_GENERATING;
	// icons

	public static String ICON_J2C_WIZARD_PAGE;
	public static String ICON_J2C_WIZARD_WRW_PAGE;
	/**
	 * Icon and help context entries are plain strings loaded from the same bundle, so they are
	 * resolved like any other message.
	 */
	public static String ICON_J2C_WIZARD_BINDING_DETAILS_PAGE;

	public static String ICON_BINDINGOPERATION_WIZARD_NAME_PAGE;
	public static String ICON_BINDINGOPERATION_WIZARD_MESSAGE_PAGE;

	//Context Ids
	public static String PAGE_CONTEXT_DISCWIZARD_QUERY_PAGE;
	public static String PAGE_CONTEXT_J2CWIZARD_INBOUNDOUTBOUND_SELECTION_PAGE;
	public static String PAGE_CONTEXT_J2CWIZARD_BUILDORDISCOVER_SELECTION_PAGE;



	/**
	 * Runs once, when the class is first used, so every field is assigned before any caller can
	 * read it. The fields are non-final so that NLS can set them by reflection.
	 */
	static
	{
		// Initialize resource bundle.
		NLS.initializeMessages(BUNDLE_NAME, J2CJavaBeanUIMessages.class);
	}
}
