package com.ibm.j2c.ui.core.internal;

public class CopyRight {
	/**
	 * Compile-time constant, so Java copies this string into every class that references it.
	 */
	public static final transient String IBMCopyRight = "\ufffd Copyright IBM Corp. 2004, 2017. All rights reserved.";//$NON-NLS-1$

}
