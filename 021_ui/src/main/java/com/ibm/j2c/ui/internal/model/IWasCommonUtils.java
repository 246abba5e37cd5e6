package com.ibm.j2c.ui.internal.model;

import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServer;

/**
 * Application server utilities contributed to the extension point com.ibm.j2c.ui.WasCommonUtils
 * (attribute "utilClass"): the version of a server or of a server runtime.
 */
public interface IWasCommonUtils {

	/** The application server version of the server, or 0 when it is not known. */
	public int getWasServerVersion(IServer server);

	/** The application server version of the runtime, or 0 when it is not known. */
	public int getWasRuntimeVersion(IRuntime runtime);
}
