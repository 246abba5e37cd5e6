// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.discovery.spi): creates the edit helpers of a
// resource adapter.
package com.ibm.adapter.emd.extension.discovery.spi;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

public class ServiceDiscoveryFactory {
	private static final ServiceDiscoveryFactory factory = new ServiceDiscoveryFactory();

	public static ServiceDiscoveryFactory getFactory() {
		return factory;
	}

	public MetadataEdit createMetadataEdit(IResourceAdapterDescriptor descriptor) {
		return new MetadataEdit(descriptor);
	}
}
