package com.ibm.etools.marshall.codegen;

public class BuildInfo {
	/**
	 * Embedded newlines make the notice print as three lines.
	 */
	public static final String copyright =
		"Licensed Materials -- Property of Example Software Ltd\n" +
		"(c) Copyright Example Software Ltd, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd";

}
