// Stand-in for WTP (host program): turns a plain Java project into a utility module. The stand-in host has no module model to add it
// to, so the operation never runs.
package org.eclipse.jst.j2ee.project.facet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class JavaProjectMigrationOperation {
	private final IProject project;

	public JavaProjectMigrationOperation(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	public boolean canExecute() {
		return false;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		return Status.OK_STATUS;
	}
}
