// Stand-in for the adapter framework's application-specific-information (ASI) schema registry
// (com.ibm.adapter.asi.registry): hands out the one registry.
package com.ibm.adapter.asi.registry;

public class ApplicationSpecificSchemaRegistryFactory {
	private static final ApplicationSpecificSchemaRegistryFactory FACTORY = new ApplicationSpecificSchemaRegistryFactory();
	private final ApplicationSpecificSchemaRegistry registry = new ApplicationSpecificSchemaRegistry();

	public static ApplicationSpecificSchemaRegistryFactory getFactory() {
		return FACTORY;
	}

	public ApplicationSpecificSchemaRegistry getApplicationSpecificSchemaRegistry() {
		return registry;
	}
}
