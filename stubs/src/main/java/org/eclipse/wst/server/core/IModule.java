// Stand-in for WTP server tools (host program): a deployable module, one per Java EE project.
package org.eclipse.wst.server.core;

import org.eclipse.core.resources.IProject;

public interface IModule {

	String getId();

	String getName();

	IProject getProject();
}
