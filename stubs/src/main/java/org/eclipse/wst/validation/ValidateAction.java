// Stand-in for WTP's "Validate" context-menu action (org.eclipse.wst.validation.ui, host program): runs
// ValidationFramework over the selected projects in a workspace job.
package org.eclipse.wst.validation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class ValidateAction implements IObjectActionDelegate {
	private final List<IProject> projects = new ArrayList<IProject>();

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	public void selectionChanged(IAction action, ISelection selection) {
		projects.clear();
		if (selection instanceof IStructuredSelection) {
			for (Object o : ((IStructuredSelection) selection).toList()) {
				// Only selections that adapt to IProject are kept, so a selected file or folder is
				// dropped, unlike WTP's Validate action, which validates selected resources
				// themselves.
				IProject p = o instanceof IAdaptable ? ((IAdaptable) o).getAdapter(IProject.class) : null;
				if (p != null)
					projects.add(p);
			}
		}
	}

	public void run(IAction action) {
		IProject[] selected = projects.toArray(new IProject[projects.size()]);
		new WorkspaceJob("Validate") {
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				ValidationFramework.getDefault().validate(selected, true, false, monitor);
				return Status.OK_STATUS;
			}
		}.schedule();
	}
}
