// Stand-in for the adapter Ant command library (com.ibm.adapter.command): the element names of the adapter
// Ant tasks and of the property elements nested in them. Every name is qualified with the adapter namespace
// prefix, which an Ant script binds to ANT_ADAPTER_NAMESPACE.
package com.ibm.adapter.command;

public class AdapterCommandTags {

	public static final String COLON = ":";

	public static final String ANT_ADAPTER_NAMESPACE = "http://com.ibm.adapter";
	public static final String ANT_ADAPTER_NAMESPACE_PREFIX = "adapter";

	public static final String ANT_CREATE_PROJECT = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "createProject";
	public static final String ANT_DISCOVER = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "discover";
	public static final String ANT_IMPORT_RESOURCE = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "importResource";
	public static final String ANT_PERFORM_IMPORT = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "performImport";
	public static final String ANT_QUERY_PROPERTIES = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "queryProperties";
	public static final String ANT_QUERY_RESULT = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "queryResult";
	public static final String ANT_SELECT_ELEMENT = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "selectElement";
	public static final String ANT_WRITE_TO_WORKSPACE = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "writeToWorkspace";

	public static final String ANT_PROPERTY_GROUP = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "propertyGroup";
	public static final String ANT_PROPERTY_ELEMENT = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "property";
	public static final String ANT_PROPERTY_TREE = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "treeProperty";
	public static final String ANT_PROPERTY_NODE = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "nodeProperty";
	public static final String ANT_PROPERTY_VALUE = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + "value";
}
