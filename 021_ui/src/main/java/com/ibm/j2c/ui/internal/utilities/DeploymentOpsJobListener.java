package com.ibm.j2c.ui.internal.utilities;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

//Listener that notes when a Job completes
	public class DeploymentOpsJobListener extends JobChangeAdapter implements IJobChangeListener {
	public volatile boolean done = false;

	/**
	 * Called once the job finishes, whatever its result. The flag is never cleared afterwards, so
	 * one listener covers only one job.
	 */
	public void done(IJobChangeEvent event) {
		done = true; // Set flag to true
	}

}
