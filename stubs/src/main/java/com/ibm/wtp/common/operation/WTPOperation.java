// Stand-in for the older IDE's operation API (host program, com.ibm.wtp.common.operation.WTPOperation): an operation
// whose work (execute) runs as one workspace operation under a progress monitor.
package com.ibm.wtp.common.operation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class WTPOperation implements IHeadlessRunnableWithProgress {

	public WTPOperation() {
	}

	protected abstract void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException;

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		Exception[] failure = new Exception[1];
		try {
			ResourcesPlugin.getWorkspace().run(m -> {
				try {
					execute(m);
				} catch (InvocationTargetException | InterruptedException e) {
					failure[0] = e;
				}
			}, monitor);
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		}
		if (failure[0] instanceof InterruptedException)
			throw (InterruptedException) failure[0];
		if (failure[0] != null)
			throw (InvocationTargetException) failure[0];
	}
}
