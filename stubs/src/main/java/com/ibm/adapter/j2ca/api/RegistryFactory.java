// Stand-in for the oldest resource-adapter registry API (com.ibm.adapter.j2ca.api, an outside plug-in of the
// IDE): the factory of the one registry of installed resource adapters. The one installed adapter is the test
// adapter MyEISResourceAdapter 1.0 (IBM), itself a stand-in (com.ibm.adapter.eis.myeis).
package com.ibm.adapter.j2ca.api;

import com.ibm.adapter.eis.myeis.MyEISResourceAdapter;

public class RegistryFactory {

	private static final RegistryFactory factory = new RegistryFactory();

	private final IResourceAdapterRegistry registry = new IResourceAdapterRegistry() {
		private final IResourceAdapterDescriptor[] adapters = { new MyEISResourceAdapter() };

		public IResourceAdapterDescriptor getResourceAdapter(String name, String version, String vendor) {
			for (IResourceAdapterDescriptor d : adapters) {
				if (d.getName().equals(name) && d.getVersion().equals(version) && d.getVendor().equals(vendor)) {
					return d;
				}
			}
			return null;
		}
	};

	public static RegistryFactory getFactory() {
		return factory;
	}

	public IResourceAdapterRegistry getAPIResourceAdapterRegistry() {
		return registry;
	}
}
