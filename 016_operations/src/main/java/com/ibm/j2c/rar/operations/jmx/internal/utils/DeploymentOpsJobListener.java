package com.ibm.j2c.rar.operations.jmx.internal.utils;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

/**
 * Job Change Listener for specific purpose of better tracking deployment jobs status
 */
public class DeploymentOpsJobListener extends JobChangeAdapter implements IJobChangeListener {

	/**
	 * Set once the watched job finishes, whatever its result. Nothing here resets it, so use one
	 * listener per job.
	 */
	public volatile boolean done = false;

	public DeploymentOpsJobListener() {
		super();
	}

	@Override
	public void done(IJobChangeEvent event) {
		done = true;
	}
}
