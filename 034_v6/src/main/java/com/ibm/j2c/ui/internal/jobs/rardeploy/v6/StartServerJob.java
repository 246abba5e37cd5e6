/*
 * Starts a server in a background job in "run" mode, and only when its state is stopped or
 * unknown; in any other state the job returns OK without acting. A start that throws yields an
 * ERROR status carrying the exception.
 */
package com.ibm.j2c.ui.internal.jobs.rardeploy.v6;

import com.ibm.j2c.ui.internal.messages.J2CUIMessages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.server.core.IServer;

public class StartServerJob extends Job {

	private IServer server;

	public StartServerJob(String name, IServer sr) {
		super(name);
		server = sr;
	}

	protected IStatus run(IProgressMonitor monitor) {
		if (server.getServerState() == IServer.STATE_STOPPED || 
				server.getServerState() == IServer.STATE_UNKNOWN) {
			try {
				server.start("run", monitor);
			} catch (Exception ee) { 
				return new Status(IStatus.ERROR, "com.ibm.j2c.ui.jobs",
						IStatus.ERROR, J2CUIMessages.SERVER_FAILED_TO_START,
						ee);
			}
		}
		return new Status(IStatus.OK, "com.ibm.j2c.ui.jobs", IStatus.OK,
				J2CUIMessages.SERVER_STARTED_SUCCESS, null);
	}

}
