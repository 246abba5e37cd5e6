// Stand-in for WTP (host program): runs a workspace runnable as a runnable with progress, in one workspace operation.
package org.eclipse.wst.server.ui.internal.wizard.page;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class WorkspaceRunnableAdapter implements IRunnableWithProgress {
	private final IWorkspaceRunnable runnable;

	public WorkspaceRunnableAdapter(IWorkspaceRunnable runnable) {
		this.runnable = runnable;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		try {
			ResourcesPlugin.getWorkspace().run(runnable, monitor);
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		}
	}
}
