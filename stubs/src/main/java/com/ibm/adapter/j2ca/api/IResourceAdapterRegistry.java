// Stand-in for the oldest resource-adapter registry API (com.ibm.adapter.j2ca.api, an outside plug-in of the
// IDE): the installed resource adapters.
package com.ibm.adapter.j2ca.api;

public interface IResourceAdapterRegistry {

	/** @return the installed adapter with this name, version and vendor, or null when none is installed. */
	public IResourceAdapterDescriptor getResourceAdapter(String name, String version, String vendor);
}
