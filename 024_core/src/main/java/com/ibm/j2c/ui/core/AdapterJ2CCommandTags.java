/*
 * These constants build the namespaced Ant element names for the adapter commands. The URI and the
 * prefix "j2c" bind the namespace, and each tag joins that prefix, a colon and a local name.
 */
package com.ibm.j2c.ui.core;

/**
 * Global namespace constants for the Adapter Ant commands.
 */
public class AdapterJ2CCommandTags {

	public static final String COLON = ":";

	public static final String ANT_ADAPTER_NAMESPACE = "http://com.ibm.adapter.j2c";
	public static final String ANT_ADAPTER_NAMESPACE_PREFIX= "j2c";

	/**
	 * For example, "j2c" + ":" + "generateService" gives "j2c:generateService". Changing the
	 * prefix changes every tag below it at once.
	 */
	public static final String ANT_GENERATE_SERVICE = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "generateService";
	public static final String ANT_IMPORT_RESOURCE_ADAPTER = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "importResourceAdapter";
	public static final String ANT_BATCH_IMPORT = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "batchImport";
	public static final String ANT_BUILD_SERVICE = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "buildService";
	public static final String ANT_METHOD = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "method";
	public static final String ANT_METHOD_NAME = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "methodName";
	public static final String ANT_METHOD_INPUT = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "methodInput";
	public static final String ANT_METHOD_OUTPUT = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "methodOutput";
	public static final String ANT_RESOURCE_ADAPTER = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "resourceAdapter";
	public static final String ANT_INTERACTION_SPEC = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "interactionSpec";
	public static final String ANT_CONNECTION_SPEC = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "connectionSpec";
	/**
	 * The constant's name and its element name differ: this tag resolves to
	 * "j2c:managedConnectionFactory".
	 */
	public static final String ANT_MCF_PROPERTIES = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "managedConnectionFactory";
	public static final String ANT_ARGUMENT_BINDING = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "argumentBinding";
}
