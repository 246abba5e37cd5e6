package com.ibm.adapter.internal;

/**
 * Class to define various constants used by the Import Registry.
 */
public interface ImportRegistryConstants {

    /** Extension point ID for Discovery Agent extension. */
    public static final String DISCOVERY_AGENT_EXTENSION_POINT_ID = "com.ibm.adapter.framework.DiscoveryAgent"; //$NON-NLS-1$

    /** Extension point ID for Import Configuration extension. */
    public static final String IMPORT_CONFIGURATION_EXTENSION_POINT_ID = "com.ibm.adapter.framework.ImportConfiguration"; //$NON-NLS-1$

    /** Extension point ID for Workspace Resource Writer extension. */
    public static final String WORKSPACE_RESOURCE_WRITER_EXTENSION_POINT_ID = "com.ibm.adapter.framework.WorkspaceResourceWriter"; //$NON-NLS-1$

    /** Plug-in XML element attribute. */
    public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__DISCOVERY_AGENT = "DiscoveryAgent"; //$NON-NLS-1$

    /** Plug-in XML element attribute. */
    public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__DESCRIPTION = "Description"; //$NON-NLS-1$

    /** Plug-in XML element attribute. */
    public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__QNAME = "QName"; //$NON-NLS-1$

    /** Plug-in XML element attribute. */
    public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__KIND = "kind"; //$NON-NLS-1$

    /** Plug-in XML element attribute. */
    public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE = "ImportType"; //$NON-NLS-1$

    /**
     * Accepted values of the ImportType attribute. Each constant is named after the attribute
     * constant, then __ENUM__, then the value, so a new value should follow the same pattern.
     */
    public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__OPERATION = "OPERATION"; //$NON-NLS-1$

    /**
     * ImportType value for data types; the value is the constant name's suffix, upper case.
     */
    public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__DATA_TYPE = "DATA_TYPE"; //$NON-NLS-1$

    /**
     * ImportType value for endpoints.
     */
    public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__ENDPOINT = "ENDPOINT"; //$NON-NLS-1$

    /**
     * ImportType value for port types; the value keeps the underscore, as in the constant name.
     */
    public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__PORT_TYPE = "PORT_TYPE"; //$NON-NLS-1$

    /**
     * ImportType value for metadata, written META_DATA with an underscore in both the name and the
     * value.
     */
    public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__META_DATA = "META_DATA"; //$NON-NLS-1$

    /** Plug-in XML element attribute. */
    public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_KIND = "ImportKind"; //$NON-NLS-1$

    /** Plug-in XML element attribute. */
    public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__DISPLAY_NAME = "DisplayName"; //$NON-NLS-1$

    /** Plug-in XML element attribute. */
    public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__WORKSPACE_RESOURCE_WRITER = "WorkspaceResourceWriter"; //$NON-NLS-1$

    /** Plug-in XML element attribute. */
    public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__OUTPUT_KIND = "outputKind"; //$NON-NLS-1$

    /** Plug-in XML element attribute. */
    public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__SUPPORTS_ITERATION = "SupportsIteration"; //$NON-NLS-1$

    /** Extension point class ID for a plug-in extension. */
    public static final String CONFIGURATION_ELEMENT_EXECUTABLE_EXTENSION_ID = "class"; //$NON-NLS-1$

    /** Plug-in XML element attribute. */
    public static final String CONFIGURATION_ELEMENT_ATTRIBUTE_CLASSIFICATION = "Classification"; //$NON-NLS-1$
    
}
