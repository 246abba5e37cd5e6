package com.ibm.j2c.ui.core;

public class BuildInfo {
	public static final String copyright = "" + //
	"Licensed Materials -- Property of IBM\n" + //
	"(c) Copyright International Business Machines Corporation, 2001,2005\n" + //
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
