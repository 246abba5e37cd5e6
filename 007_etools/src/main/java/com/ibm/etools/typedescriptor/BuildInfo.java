package com.ibm.etools.typedescriptor;

/**
 * The Build Information class.
 */
public class BuildInfo {
	
	/** Copyright statement */
	public static final String copyright = 
        "Licensed Materials -- Property of Example Vendor\n" +
        "(c) Copyright Example Vendor, 2001,2005\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
