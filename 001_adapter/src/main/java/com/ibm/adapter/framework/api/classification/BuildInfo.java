package com.ibm.adapter.framework.api.classification;

/**
 * A build info.
 * 
 */
public class BuildInfo {

	/**
	 * The copyright statement.
	 */
	public static final String copyright = "Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 2001,2005\n"
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

}
