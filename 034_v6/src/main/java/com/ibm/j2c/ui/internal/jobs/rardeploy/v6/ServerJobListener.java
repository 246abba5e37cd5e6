/*
 * Signals to a polling thread that a job has ended: done() sets the volatile flag read through
 * getDone(). When built with a DeployFilesJob, it first schedules that job, chaining it after the
 * one it observes.
 */
package com.ibm.j2c.ui.internal.jobs.rardeploy.v6;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

public class ServerJobListener 
extends JobChangeAdapter
implements IJobChangeListener
{
	DeployFilesJob  depFile;
	private boolean scheduleDeployment = true;
	private volatile boolean done = false;
	
	public boolean getDone() {
		return done;
	}
	
	public ServerJobListener(DeployFilesJob dp){
		depFile = dp;
	}
	
	public ServerJobListener(){
		scheduleDeployment = false;
	}

		@Override
		public void done(IJobChangeEvent event) {
			if (scheduleDeployment) {
				depFile.schedule();
				done = true; 
			} else {
				done = true;
			}
		}		
}
