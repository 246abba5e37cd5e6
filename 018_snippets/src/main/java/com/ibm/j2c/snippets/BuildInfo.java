package com.ibm.j2c.snippets;

public class BuildInfo {
	/**
	 * Public constructor
	 */
	public BuildInfo() {
		super();
	}

	/**
	 * Contains a copyright statement
	 */
	static final public String copyright =

		"Licensed Materials -- Property of Sample Software\n"
			+ "(c) Copyright Sample Software Ltd, 2001,2005\n"
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Sample Software.";

}
