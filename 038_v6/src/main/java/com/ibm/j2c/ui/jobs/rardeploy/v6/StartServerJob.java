/*
 * Starts the given server as a background job and turns the result into a job status. A failed
 * start gives an ERROR status that carries the exception; otherwise the status is OK.
 */
package com.ibm.j2c.ui.jobs.rardeploy.v6;

import com.ibm.wtp.server.core.IServer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class StartServerJob extends Job 
{
	
	private IServer server;

	public StartServerJob(String name, IServer server)
	{
		super(name);
		this.server = server;
		
	}

	protected IStatus run(IProgressMonitor monitor) {
		
		// The server is started only when its state is 6 or 0. In any other state the start is
		// skipped and the job still returns OK below.
		if (server.getServerState() == 6 || server.getServerState() == 0)
		{
			try 
			{
				server.start("run", monitor);
			} 
			catch (Exception ee) 
			{
				// Any exception thrown by start is caught here, so the job ends with an error
				// status rather than failing.
				return new Status(IStatus.ERROR, "com.ibm.j2c.ui.jobs", IStatus.ERROR, 
						RardeployV6Plugin.getMessage("SERVER_FAILED_TO_START"), ee);
			}
		}
		
		return new Status(IStatus.OK, "com.ibm.j2c.ui.jobs", IStatus.OK, 
				RardeployV6Plugin.getMessage("SERVER_STARTED_SUCCESS"), null);
		
	}
}
