package com.ibm.etools.marshall.codegen.common;

/**
 * Holds the copyright notice carried on the built binaries.
 */
public class BuildInfo
{
	/**
	 * A compile-time constant, so classes that reference it copy the text in when they are
	 * compiled.
	 */
	public static final String copyright =
	"Licensed Materials -- Property of Acme Widgets\n"
			+ "(c) Copyright Acme Widgets, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Acme Widgets.";
}
