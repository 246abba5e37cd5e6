// Stand-in for the oldest resource-adapter registry API (com.ibm.adapter.j2ca.api, an outside plug-in of the
// IDE): an installed resource adapter and the import configurations it supports.
package com.ibm.adapter.j2ca.api;

import com.ibm.adapter.framework.api.IImportConfiguration;

public interface IResourceAdapterDescriptor {

	public String getName();

	public String getVersion();

	public String getVendor();

	/** The import configurations for data types (discovery agent and writer pairs) of the adapter. */
	public IImportConfiguration[] getSupportedDataImportConfigurations();
}
