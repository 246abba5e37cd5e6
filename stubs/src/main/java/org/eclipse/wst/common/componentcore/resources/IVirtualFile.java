// Stand-in for WTP flexible-project components (host program, org.eclipse.wst.common.componentcore): a file of
// a module, seen through the workspace file under the module's root folder.
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public interface IVirtualFile {
	IProject getProject();

	IFile getUnderlyingFile();

	default boolean exists() {
		return getUnderlyingFile().exists();
	}
}
