// Stand-in for the resource-adapter framework's log (com.ibm.adapter.j2ca): writes to the platform log.
package com.ibm.adapter.j2ca.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class LogFacility {
	public static final String PLUGIN_ID = "com.ibm.adapter.j2ca";

	public static void logErrorMessage(String message, Throwable t) {
		Platform.getLog(Platform.getBundle(Platform.PI_RUNTIME)).log(new Status(IStatus.ERROR, PLUGIN_ID, message, t));
	}
}
