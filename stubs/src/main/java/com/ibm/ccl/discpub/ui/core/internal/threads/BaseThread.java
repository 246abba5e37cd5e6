// Stand-in for the discovery-wizard framework (com.ibm.ccl.discovery / com.ibm.ccl.discpub): a small working
// replacement with only the members its callers in the J2C tooling use.
package com.ibm.ccl.discpub.ui.core.internal.threads;

import com.ibm.adapter.framework.IEnvironment;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * A worker thread that a wizard starts and then waits on (synchronized on the thread) until it is finished or
 * the user cancels. Subclasses do their work in run() and set isFinished_ under the thread's lock.
 */
public class BaseThread extends Thread {

	protected IEnvironment env_;
	protected IPropertyGroup propertyGroup_;
	protected volatile boolean isCanceled_ = false;
	protected volatile boolean isFinished_ = false;

	public BaseThread(IEnvironment env, IPropertyGroup propertyGroup) {
		env_ = env;
		propertyGroup_ = propertyGroup;
		setDaemon(true);
	}

	public boolean isFinished() {
		return isFinished_;
	}

	public boolean isCanceled() {
		return isCanceled_;
	}

	public void setCanceled(boolean canceled) {
		isCanceled_ = canceled;
		if (canceled)
			interrupt();
	}
}
