package com.ibm.adapter.framework.common;

import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.internal.ImportRegistry;

/**
 * Provides the necessary methods to access a registry.
 */
public class RegistryFactory {
	private static RegistryFactory instance = null;

	/**
	 * Get the factory instance.
	 * 
	 */
	public static RegistryFactory getFactory() {
		// The factory is created on first use and the same object is returned on every later call.
		if (instance == null) {
			instance = new RegistryFactory();
		}
		return instance;
	}

	/**
	 * The constructor is private, so getFactory is the only way to obtain the factory.
	 */
	private RegistryFactory() {
	}

	/**
	 * Returns the API Import Registry.
	 * 
	 * @return {@link IImportRegistry}
	 */
	public IImportRegistry getAPIImportRegistry() {
		return ImportRegistry.getRegistry();
	}

	/**
	 * Returns the SPI Import Registry.
	 * 
	 * @return {@link com.ibm.adapter.framework.spi.registry.IImportRegistry}
	 */
	public com.ibm.adapter.framework.spi.registry.IImportRegistry getSPIImportRegistry() {
		// This is the same registry object as the API view, returned through its SPI interface.
		return ImportRegistry
				.getRegistry();
	}
}
