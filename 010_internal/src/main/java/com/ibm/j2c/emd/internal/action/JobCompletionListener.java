/*
 * Sets the volatile done flag when the observed job finishes, so another thread polling the flag
 * sees completion without locking.
 */
package com.ibm.j2c.emd.internal.action;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

public class JobCompletionListener extends JobChangeAdapter implements IJobChangeListener { 

	public volatile boolean done = false;

	public void done(IJobChangeEvent event) {
		done = true;
	}
}
