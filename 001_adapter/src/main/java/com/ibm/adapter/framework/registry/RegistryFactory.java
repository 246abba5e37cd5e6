package com.ibm.adapter.framework.registry;

import com.ibm.adapter.framework.internal.registry.Registry;

/**
 * Gives the registry of configurations and resource writers.
 */
public class RegistryFactory {

	private static final RegistryFactory factory = new RegistryFactory();

	public static RegistryFactory getFactory() {
		return factory;
	}

	public IRegistry getRegistry() {
		return Registry.getInstance();
	}
}
