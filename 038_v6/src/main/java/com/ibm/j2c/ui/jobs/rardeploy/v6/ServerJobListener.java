/*
 * Waits for a job to finish and, if it was built with a deploy job, schedules that job then. In
 * either case it sets a volatile done flag that other threads read through getDone.
 */
package com.ibm.j2c.ui.jobs.rardeploy.v6;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

public class ServerJobListener extends JobChangeAdapter implements
		IJobChangeListener {

	DeployFilesJob depFile;
	
	private boolean scheduleDeployment = true;
	
	private volatile boolean done = false;
	
	public boolean getDone(){
		return this.done;
	}
	
	public ServerJobListener(DeployFilesJob depFile) {
		this.depFile =  depFile;
	}
	
	/**
	 * This form leaves depFile null, so turning scheduling off keeps done from calling schedule on
	 * null.
	 */
	public ServerJobListener()
	{
		scheduleDeployment=false;
	}
	
	public void done(IJobChangeEvent event) {
		if (scheduleDeployment == true)
		{
			// Scheduling happens before the flag is set, so once getDone is true the deploy job
			// has already been queued.
			depFile.schedule();
			done = true;
		}
		else{
			done=true;
		}
	}
}
