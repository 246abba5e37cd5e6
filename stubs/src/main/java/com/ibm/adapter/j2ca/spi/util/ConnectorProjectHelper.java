// Stand-in for the resource-adapter registry API (library, com.ibm.adapter.j2ca.spi.util): the resource
// adapter descriptor of a connector project.
package com.ibm.adapter.j2ca.spi.util;

import org.eclipse.core.resources.IProject;

import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.internal.ResourceAdapterRegistry;

public class ConnectorProjectHelper {
	/** The connector of the project's descriptor, or null when it is no connector project. */
	public static Connector getConnector(IProject project) {
		IResourceAdapterDescriptor d = ResourceAdapterRegistry.getRegistry().getResourceAdapterForProject(project);
		return d == null ? null : d.getConnector();
	}

	/** The workspace's open connector projects (projects with the connector facet). */
	public static IProject[] getAllConnectorProjects() {
		java.util.List<IProject> l = new java.util.ArrayList<IProject>();
		for (IProject p : org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProjects())
			if (p.isAccessible() && org.eclipse.jst.j2ee.project.JavaEEProjectUtilities.isJCAProject(p))
				l.add(p);
		return l.toArray(new IProject[l.size()]);
	}
}
