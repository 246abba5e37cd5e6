package com.ibm.adapter.cobol;

/**
 * Values of the COBOL import options.
 */
public interface ICobolConstants {

	public static final String PLATFORM_WIN32 = "Win32"; //$NON-NLS-1$

	public static final String PLATFORM_AIX = "AIX"; //$NON-NLS-1$

	public static final String PLATFORM_ZOS = "z/OS"; //$NON-NLS-1$

	public static final String DEFAULT_CODEPAGE = "IBM-037"; //$NON-NLS-1$
}
