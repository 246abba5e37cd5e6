// Stand-in for WTP flexible-project components (host program): a folder of a module.
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;

public interface IVirtualFolder {

	IProject getProject();

	IContainer getUnderlyingFolder();
}
