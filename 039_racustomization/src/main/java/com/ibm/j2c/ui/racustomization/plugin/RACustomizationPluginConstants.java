/*
 * Holds property key strings for mnemonics, checkbox groups and radio-button groups, each
 * beginning with the same prefix as the plugin's ID value.
 */
package com.ibm.j2c.ui.racustomization.plugin;

public class RACustomizationPluginConstants {

	public static final String RA_CUSTOMIZATION_MNEMONICS_PROPERTY = "com.ibm.j2c.ui.racustomization.mnemonics_property";
	public static final String RA_CUSTOMIZATION_CHECKBOX_PROPERTY_GROUP = "com.ibm.j2c.ui.racustomization.checkbox_property_group";
	public static final String RA_CUSTOMIZATION_RADIOBUTTON_PROPERTY_GROUP = "com.ibm.j2c.ui.racustomization.radiobutton_property_group";

	
}
