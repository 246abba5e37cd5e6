/*
 * Routes log messages by a numeric severity: 10 and 30 go to the info log, 60 goes to the error
 * log without an exception, and any other value goes to Trace. The trace flag is read once, at
 * class load, from the bundle's /debug/trace option and is false when that option is unset.
 */
package com.ibm.j2c.ui.core.internal.utilities;

import com.ibm.adapter.framework.util.AbstractLogFacility;
import com.ibm.j2c.ui.core.CorePlugin;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

public class J2CLogUtil extends AbstractLogFacility {

	public final static String TRACE = "/debug/trace"; //$NON-NLS-1$

	/**
	 * Indicates whether the debug trace option is enabled
	 */
	final public static boolean trace = Boolean
			.valueOf(Platform.getDebugOption(CorePlugin.getDefault().getBundle()
					.getSymbolicName()
					+ TRACE)).booleanValue();
	
	public static void log(String logMessage, short Sev){
		log(logMessage, Sev, CorePlugin.getDefault());
	}
	public static void log(String logMessage, short Sev, Plugin plugin){
		
		switch(Sev){
		
		case 10:
			logInfoMessage(logMessage);
			break;
		case 30:
			logInfoMessage(logMessage);
			break;
		case 60:
			logErrorMessage(logMessage, null);
			break;
		
		default:
			Trace(logMessage, Sev);
		
		}
	}
}
