/*
 * Background job that starts one server in "run" mode. It reports OK when the server starts or
 * needs no start, and ERROR carrying the exception when starting fails.
 */
package com.ibm.j2c.rar.operations.jmx.internal;

import com.ibm.j2c.rar.operations.jmx.internal.messages.J2CJmxMessages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.server.core.IServer;

public class StartServerJob extends Job {

	private IServer server;
	
	public StartServerJob(String name, IServer server){
		super(name);
		this.server = server;
	}
	
	protected IStatus run(IProgressMonitor monitor) {
			 // Only a stopped or unknown server is started; a starting, started or stopping server
			 // returns OK at once.
			 if (server.getServerState() == IServer.STATE_STOPPED || server.getServerState() == IServer.STATE_UNKNOWN)
			 {
				try {
					server.start("run", monitor);
								
				} catch (Exception ee) {
					return new Status(IStatus.ERROR, "com.ibm.j2c.rar.operations.jmx", IStatus.ERROR, J2CJmxMessages.SERVER_FAILED_TO_START, ee);
				}
			 }	
			return new Status(IStatus.OK, "com.ibm.j2c.rar.operations.jmx", IStatus.OK, J2CJmxMessages.SERVER_STARTED_SUCCESS, null);
					
		}
}
