// Stand-in for the resource-adapter registry (library, com.ibm.adapter.j2ca.internal): the resource adapters
// held in the workspace's connector projects (projects with the jst.connector facet), read from their
// connectorModule/META-INF/ra.xml each time they are asked for.
package com.ibm.adapter.j2ca.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

public class ResourceAdapterRegistry {

	private static final ResourceAdapterRegistry registry = new ResourceAdapterRegistry();

	public static ResourceAdapterRegistry getRegistry() {
		return registry;
	}

	/** The adapter of a connector project, or null when the project is not one or has no readable descriptor. */
	public IResourceAdapterDescriptor getResourceAdapterForProject(IProject project) {
		if (project == null || !JavaEEProjectUtilities.isJCAProject(project))
			return null;
		ResourceAdapterDescriptorImpl descriptor = new ResourceAdapterDescriptorImpl(null, project);
		return descriptor.getConnector() == null ? null : descriptor;
	}
}
