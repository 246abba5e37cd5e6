/*
 * Sets a flag when the job it listens to finishes, so that another thread can poll for completion.
 */
package com.ibm.j2c.ui.jobs.rardeploy.v6;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

public class DeploymentOpsJobListener extends JobChangeAdapter implements IJobChangeListener {
		/**
		 * Volatile so that a polling thread sees the write made by the job's done callback.
		 */
		public volatile boolean done = false;
		
		public void done(IJobChangeEvent event) {
			done = true;
		}
		
}
