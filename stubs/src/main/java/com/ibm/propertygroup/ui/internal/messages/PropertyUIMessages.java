// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.messages;

import org.eclipse.osgi.util.NLS;

/** Texts of the property UI widgets and dialogs. */
public class PropertyUIMessages extends NLS {
	public static String PROPERTY_UI_WIDGETS_BUTTON_BROWSE = "Browse..."; //$NON-NLS-1$
	public static String PROPERTY_UI_WIDGETS_BUTTON_NEW = "New..."; //$NON-NLS-1$
	public static String PROPERTY_UI_WIZARDS_LABEL_SFOLDER = "Select a folder:"; //$NON-NLS-1$
	public static String PROPERTY_UI_WIZARDS_LABEL_SFILE = "Select a file:"; //$NON-NLS-1$
	public static String PROPERTY_UI_WIZARDS_LABEL_SPROJECT = "Select a project:"; //$NON-NLS-1$
	public static String PROPERTY_UI_WIZARDS_TITLE_FSELECTION = "Selection"; //$NON-NLS-1$
	public static String PROPERTY_UI_WIZARDS_TITLE_PROJECT_FSELECTION = "Project Selection"; //$NON-NLS-1$
	public static String PROPERTY_UI_WIDGETS_BUTTON_ADVANCED = "Show advanced properties"; //$NON-NLS-1$
	public static String PROPERTY_UI_WIDGETS_BUTTON_ADD = "Add..."; //$NON-NLS-1$
	public static String PROPERTY_UI_WIDGETS_BUTTON_REMOVE = "Remove"; //$NON-NLS-1$
	public static String PROPERTY_UI_ERROR_REQUIRED = "A value is required for {0}."; //$NON-NLS-1$
}
