package com.ibm.j2c.rar.operations.jmx.internal.model;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.server.core.IServer;

/**
 *
 * The base class for player specific class for RAR publication related operations
 * The name of the class derived from this base should be entered in the "deploymentClassName"
 * attribute of the J2C registration file
 *
 */
public abstract class RarPublish {
	/**
	 * Subclasses override this to deploy the RAR file found at sRarPath; this base version does
	 * nothing.
	 */
	public void publishRar(String sRarPath, IServer server, IProgressMonitor localMonitor){
		//Default implementation
	}
}
