// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.internal.discovery): what the registry
// keeps of an adapter's discovery service (under the extended data key "EMD_DESCRIPTOR"): its adapter
// configuration.
package com.ibm.adapter.emd.internal.discovery;

import commonj.connector.metadata.discovery.AdapterConfiguration;

public class EMDDescriptor {
	private final AdapterConfiguration adapterConfiguration;

	public EMDDescriptor(AdapterConfiguration adapterConfiguration) {
		this.adapterConfiguration = adapterConfiguration;
	}

	/** The adapter's configuration, or null when its discovery service needs none. */
	public AdapterConfiguration getAdapterConfiguration() {
		return adapterConfiguration;
	}
}
