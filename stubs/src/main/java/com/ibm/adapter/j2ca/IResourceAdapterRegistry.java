// Stand-in for the resource-adapter registry API (library, com.ibm.adapter.j2ca): the resource adapters of the
// workspace's connector projects.
package com.ibm.adapter.j2ca;

import org.eclipse.core.resources.IProject;

public interface IResourceAdapterRegistry {
	IResourceAdapterDescriptor[] getAllResourceAdapters() throws com.ibm.adapter.framework.BaseException;

	IResourceAdapterDescriptor getResourceAdapterForProject(IProject project);

	void addResourceAdapterListener(IResourceAdapterListener listener);

	void removeResourceAdapterListener(IResourceAdapterListener listener);

	/** The adapters with that display name, version and vendor. */
	IResourceAdapterDescriptor[] getResourceAdapters(String name, String version, String vendor);

	/** The adapters of the workspace's connector projects (the registry holds no adapters imported otherwise). */
	IResourceAdapterDescriptor[] getAllNonImportAdapters();

	/** The adapters brought in by an EIS import service (the workspace registry holds none). */
	IResourceAdapterDescriptor[] getAllImportEnabledAdapters();

	/** Returns when the changes made so far have been told to the listeners. */
	void waitForRegistryProcessing();
}
