package com.ibm.j2c.rar.operations.jmx.internal;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

/**
 * Records when the observed job finishes. Callers poll getDone() from another thread to stop
 * waiting.
 */
public class ServerJobListener extends JobChangeAdapter implements
        IJobChangeListener {
	DeployFilesJob depFile;
	private boolean scheduleDeployment = true;
	public boolean getDone()
	{
		return done;
	}
	/**
	 * ServerJobListener constructor takes in the DeployFilesJob object 
	 * to schedule once the observed job is done.
	 **/
	public ServerJobListener( DeployFilesJob depF)
	{
		depFile = depF;
	}
	/**
	 * This form only records completion. It is used to wait for a StartServerJob.
	 */
	public ServerJobListener()
	{
		scheduleDeployment = false;
	}
	private volatile boolean done = false;
    /**
     * done is set only after the follow-on job is scheduled. A poller that sees true therefore
     * knows deployment has been queued.
     */
    public void done(IJobChangeEvent event) {
    	if (scheduleDeployment){
	    	//force a file installation or removal.
    		depFile.schedule();
	    	done = true;
    	}else{
    		done = true;
    	}
    }
}
