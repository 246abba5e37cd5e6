// Stand-in for the oldest resource-adapter registry API (com.ibm.adapter.j2ca.api, an outside plug-in of the
// IDE): the factory of the one registry of installed resource adapters. No adapter is installed until one is
// added.
package com.ibm.adapter.j2ca.api;

import java.util.ArrayList;
import java.util.List;

public class RegistryFactory {

	private static final RegistryFactory factory = new RegistryFactory();

	private final IResourceAdapterRegistry registry = new IResourceAdapterRegistry() {
		private final List<IResourceAdapterDescriptor> adapters = new ArrayList<IResourceAdapterDescriptor>();

		public synchronized IResourceAdapterDescriptor getResourceAdapter(String name, String version, String vendor) {
			for (IResourceAdapterDescriptor d : adapters) {
				if (d.getName().equals(name) && d.getVersion().equals(version) && d.getVendor().equals(vendor)) {
					return d;
				}
			}
			return null;
		}

		public synchronized void addResourceAdapter(IResourceAdapterDescriptor descriptor) {
			adapters.add(descriptor);
		}
	};

	public static RegistryFactory getFactory() {
		return factory;
	}

	public IResourceAdapterRegistry getAPIResourceAdapterRegistry() {
		return registry;
	}
}
