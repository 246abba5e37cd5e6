/*
 * Deletes one workspace file as a workspace job and does nothing if the file no longer exists; the
 * delete is forced, and any exception is returned as an ERROR status carrying it instead of being
 * thrown.
 */
package com.ibm.j2c.emd.internal.action;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class FileDeletionJob extends WorkspaceJob { 

	private IFile file;
	
	public FileDeletionJob(String name, IFile file) {
		super(name);
		this.file = file;
	}

	@Override
	public IStatus runInWorkspace(IProgressMonitor monitor) {
		try {
			if (file.exists()) file.delete(true, monitor);
		} catch (Exception e) {
			return new Status(IStatus.ERROR, "com.ibm.j2c.emd", IStatus.ERROR, e.getMessage(), e); //$NON-NLS-1$
		}
		return Status.OK_STATUS; 
	}

}
