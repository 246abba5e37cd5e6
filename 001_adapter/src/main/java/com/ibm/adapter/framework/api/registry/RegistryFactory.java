package com.ibm.adapter.framework.api.registry;

import com.ibm.adapter.internal.ImportRegistry;

/**
 * Gives the import registry of discovery agents, workspace resource writers and import
 * configurations.
 */
public class RegistryFactory {

	private static final RegistryFactory factory = new RegistryFactory();

	public static RegistryFactory getFactory() {
		return factory;
	}

	public IImportRegistry getImportRegistry() {
		return ImportRegistry.getRegistry();
	}
}
