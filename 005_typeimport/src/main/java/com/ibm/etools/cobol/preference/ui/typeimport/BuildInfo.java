package com.ibm.etools.cobol.preference.ui.typeimport;

/**
 * BuildInfo class is used to collect the build information
 * into one place.
 */
public class BuildInfo {

	/**
	 * Holds the legal notice as one string; the concatenated pieces form a single multi-line text.
	 */
	public static final String copyright =
		"Licensed Materials -- Property of Example Corp\n"
			+ "(c) Copyright Example Corporation, " +
			"2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with Example " +
			"Corp.";
	
}
