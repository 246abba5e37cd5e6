package com.ibm.adapter.framework;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The exception thrown by the discovery agents, resource writers and build agents of the
 * framework. It carries an Eclipse status, so callers read the severity with getStatus().
 */
public class BaseException extends CoreException {

	private static final long serialVersionUID = 1L;

	/** The plug-in id used when the caller names none. */
	private static final String PLUGIN_ID = "com.ibm.adapter.framework"; //$NON-NLS-1$

	public BaseException(IStatus status) {
		super(status);
	}

	/**
	 * Creates an exception with an error status of this plug-in.
	 */
	public static BaseException createException(String message, Throwable exception) {
		return createException(PLUGIN_ID, message, IStatus.ERROR, exception);
	}

	/**
	 * Creates an exception whose status has the given plug-in id, message, severity and cause.
	 */
	public static BaseException createException(String pluginId, String message, int severity, Throwable exception) {
		return new BaseException(new Status(severity, pluginId, 0, message == null ? "" : message, exception)); //$NON-NLS-1$
	}
}
