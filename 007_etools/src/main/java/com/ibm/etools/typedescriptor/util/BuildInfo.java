package com.ibm.etools.typedescriptor.util;

public class BuildInfo {

	// copyright tag (java string literal) of Type Descriptor
	public static final String copyright = 
			"Licensed Materials -- Property of Acme Works\n" //$NON-NLS-1$
		+	"(c) Copyright Acme Works, 2001,2005\n" //$NON-NLS-1$
		+	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works"; //$NON-NLS-1$
}
