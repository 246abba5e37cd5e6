// Stand-in for WTP flexible-project components (host program): a folder of a module.
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;

public interface IVirtualFolder {

	IProject getProject();

	IContainer getUnderlyingFolder();

	/** The file at a path relative to the folder (a handle; it need not exist). */
	default IVirtualFile getFile(org.eclipse.core.runtime.IPath path) {
		final org.eclipse.core.resources.IFile file = getUnderlyingFolder().getFile(path);
		return new IVirtualFile() {
			public IProject getProject() {
				return file.getProject();
			}
			public org.eclipse.core.resources.IFile getUnderlyingFile() {
				return file;
			}
		};
	}

	/** The workspace path of the folder, e.g. /Web/WebContent. */
	default org.eclipse.core.runtime.IPath getWorkspaceRelativePath() {
		return getUnderlyingFolder().getFullPath();
	}

	/** The project relative path of the folder, e.g. WebContent. */
	default org.eclipse.core.runtime.IPath getProjectRelativePath() {
		return getUnderlyingFolder().getProjectRelativePath();
	}
}
