// Stand-in for WTP flexible-project components (host program, org.eclipse.wst.common.componentcore): the
// module view of a faceted workspace project.
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.resources.IProject;

public interface IVirtualComponent {

	String getName();

	IProject getProject();

	/** The folder that is the root of the module's contents (e.g. connectorModule, ejbModule). */
	IVirtualFolder getRootFolder();

	/** The modules this one references (an EAR's members). */
	IVirtualReference[] getReferences();

	/** The name the module is deployed under: its WTP deploy-name, the project name here. */
	default String getDeployedName() {
		return getName();
	}
}
