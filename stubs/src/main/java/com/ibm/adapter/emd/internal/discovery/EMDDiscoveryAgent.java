// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.internal.discovery): the discovery agent
// over an adapter's own EMD discovery service. The service itself comes with the adapter; this base class
// holds the descriptor and the configuration chosen.
package com.ibm.adapter.emd.internal.discovery;

import com.ibm.adapter.framework.IDiscoveryAgent;

public abstract class EMDDiscoveryAgent implements IDiscoveryAgent {
	protected final EMDDescriptor descriptor;
	protected String[] configuration;

	protected EMDDiscoveryAgent(EMDDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public EMDDescriptor getEMDDescriptor() {
		return descriptor;
	}

	public String[] getConfiguration() {
		return configuration;
	}

	public void setConfiguration(String[] configuration) {
		this.configuration = configuration;
	}
}
