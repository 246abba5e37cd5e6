// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.messages;

import org.eclipse.osgi.util.NLS;

/** Texts of the property UI widgets and dialogs. */
public class PropertyUIMessages extends NLS {
	public static String PROPERTY_UI_WIDGETS_BUTTON_BROWSE = "Browse..."; //-NLS-1$
	public static String PROPERTY_UI_WIDGETS_BUTTON_NEW = "New..."; //-NLS-1$
	public static String PROPERTY_UI_WIZARDS_LABEL_SFOLDER = "Select a folder:"; //-NLS-1$
	public static String PROPERTY_UI_WIZARDS_LABEL_SFILE = "Select a file:"; //-NLS-1$
	public static String PROPERTY_UI_WIZARDS_LABEL_SPROJECT = "Select a project:"; //-NLS-1$
	public static String PROPERTY_UI_WIZARDS_TITLE_FSELECTION = "Selection"; //-NLS-1$
	public static String PROPERTY_UI_WIZARDS_TITLE_PROJECT_FSELECTION = "Project Selection"; //-NLS-1$
	public static String PROPERTY_UI_WIDGETS_BUTTON_ADVANCED = "Show advanced properties"; //-NLS-1$
	public static String PROPERTY_UI_WIDGETS_BUTTON_ADD = "Add..."; //-NLS-1$
	public static String PROPERTY_UI_WIDGETS_BUTTON_REMOVE = "Remove"; //-NLS-1$
	public static String PROPERTY_UI_ERROR_REQUIRED = "A value is required for {0}."; //-NLS-1$
}
