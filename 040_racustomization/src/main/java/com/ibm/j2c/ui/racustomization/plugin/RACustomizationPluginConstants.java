package com.ibm.j2c.ui.racustomization.plugin;

/**
 * <p>
 * This is a list of internal RA Customization project constants to define values we want to store.
 * 
 * 
 */
public class RACustomizationPluginConstants {

	/**
	 * Copyright for the class.
	 */
	private static final String copyright = new StringBuffer(
			"Licensed Material - Property of Acme <<PART NUMBER - 5724-D15>> (C) Copyright Acme 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Acme.".intern()).toString();

	/**
	 * Tracing mnemonics property
	 */
	public static final String RA_CUSTOMIZATION_TRACE_LEVEL_PROPERTY = "com.ibm.j2c.ui.racustomization.mnemonics_property";
	
	/**
	 * Constant supplied for identifying a property group as a check box property
	 */
	public static final String RA_CUSTOMIZATION_CHECKBOX_PROPERTY_GROUP = "com.ibm.j2c.ui.racustomization.checkbox_property_group";
	
	/**
	 * Constant supplied for identifying a property group as a radio button property
	 */
	public static final String RA_CUSTOMIZATION_RADIOBUTTON_PROPERTY_GROUP = "com.ibm.j2c.ui.racustomization.radiobutton_property_group";
}
