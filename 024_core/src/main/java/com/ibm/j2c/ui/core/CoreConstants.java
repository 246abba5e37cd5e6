/*
 * These are shared string keys and values for writing and reading the adapter Ant scripts and
 * property groups: element and attribute names, Ant property references, project types and adapter
 * style values. A debug switch is read from the J2C_DEBUG_ON system property when the class loads.
 * The dump and debug helpers print to standard output only while that switch is on. Some tags are
 * aliases of AdapterJ2CCommandTags constants, so they carry the "j2c:" prefix, while others are
 * plain local names.
 */
package com.ibm.j2c.ui.core;

import com.ibm.adapter.command.AdapterCommandTags;

public class CoreConstants {
	// For property group
	public static final String nullProperty = "J2Cnull";
	
	public static final String nullString = "";	

	// For debug message	
	public static final boolean debug = false;

	public static final String defaultSectionName = "section";

	// For Adapter Style
	public static final String AdapterStyle_KEY = "J2CAdapterStyle";
	/**
	 * These are the values stored under AdapterStyle_KEY. The constant named AdapterStyle_MFS
	 * holds "Discovery", not its own name.
	 */
	public static final String AdapterStyle_Inbound = "Inbound";
	public static final String AdapterStyle_Outbound = "Outbound";
	public static final String AdapterStyle_MFS = "Discovery";


	// Common constants strings
	public static final String ANT_Namespace_Node =  "xmlns:" + AdapterCommandTags.ANT_ADAPTER_NAMESPACE_PREFIX;
	public static final String ANT_Namespace_Node1 =  "xmlns:j2c";
	// For Ant version info
	public static final String ANT_WRITER_Node = "writer";	
	public static final String ANT_AGENT_Node = "agent";
	// Arguments	
	public static final String ANT_ARGBINDING = AdapterJ2CCommandTags.ANT_ARGUMENT_BINDING;
	public static final String ANT_PropName = "name";
	public static final String ANT_PropValue = "value";

	//For multi-value file property
	public static final String ANT_PropIndex = "index";	
	public static final String ANT_PropDelim = "delimiter";
	public static final String ANT_FileDelim = ";";	
	public static final String ANT_PropFile = "file";
	public static final String ANT_PropConnectorFile = "connectorFile";
	public static final String ANT_PropConnectorModule="connectorModule";

	//For RAR
	public static final String ANT_PropRARuntime="targetRuntime";
	//Property
	public static final String ANT_PropRuntime="runtimeName";
    public static final String ANT_PropAddToEAR = "addToEAR";
    public static final String ANT_PropEARProjectName = "EARProjectName";
	// GpName
	public static final String ANT_PROJECT_VAR = "${project}";
	public static final String ANT_PROJECT_VAR1 = "${project1}";	
	public static final String ANT_RAproject_VAR = "${ra.project}";
	public static final String ANT_RAruntime_VAR= "${ra.runtime}";
	public static final String ANT_J2Cruntime_VAR= "${j2c.runtime}";
	public static final String ANT_RAfile_VAR = "${ra.file}";
	public static final String ANT_RAproject = "ra.project";
	public static final String ANT_RAruntime= "ra.runtime";
	public static final String ANT_J2Cruntime= "j2c.runtime";
	public static final String ANT_srcfolder = "sourceFolder";
	public static final String ANT_srcfolder_VAR = "${sourceFolder}";
	public static final String ANT_RAfile = "ra.file";
	public static final String ANT_ProjType = "projectType";
	public static final String ANT_ProjName = "projectName";	
	public static final String ANT_Default = "default";	
	public static final String ANT_debug = "debug";
	public static final String ANT_debugtrue = "true";	

	// For property group
	public static final String ANT_PROPERTYNODE = "property";
	public static final String ANT_ProjType_EJB = "EJB";
	public static final String ANT_ProjType_JAVA = "Java";
	public static final String ANT_ProjType_WEB ="Web";

	public static final String ANT_class = "class";

	// Generate project	
	public static final String ANT_GENERATEPROJECT_Node = "project";
	public static final String ANT_GENERATEPROJECT_Node1 = "project1";
	public static final String ANT_package = "package";
	public static final String ANT_GENERATEADAPTER_CMD = "com.ibm.adapter.command";	

	// Generate interface	
	public static final String ANT_TARGET_Node = "target";
	public static final String ANT_depend = "depends";
	/**
	 * This resolves to "j2c:buildService", and ANT_GENERATE_INTERFACETYPE_Node to
	 * "j2c:generateService". The importResourceAdapter and resourceAdapter nodes are unprefixed.
	 */
	public static final String ANT_CREATEINTERFACE_Node = AdapterJ2CCommandTags.ANT_BUILD_SERVICE;			
	
	public static final String ANT_IMPORTRESOURCEADAPTER_Node = "importResourceAdapter";
	public static final String ANT_RESOURCEADAPTER_Node = "resourceAdapter";
	
	public static final String ANT_GENERATE_INTERFACETYPE_Node = AdapterJ2CCommandTags.ANT_GENERATE_SERVICE;

	// For Dataservice-info propertygroup
	public static final String ANT_Service = "J2CBeanGeneration";
	public static final String ANT_Service1 = "J2CBeanGeneration1";

	public static final String ANT_Init = "Init";
	public static final String ANT_Init1 = "Init1";
	public static final String ANT_DataType1 = "DataBinding1";
	public static final String ANT_DataType = "DataBinding";

	public static final String ANT_echo_node = "Echo";
	public static final String ANT_message="Message";
	/**
	 * This is not final and is separate from the constant debug field. The helpers below consult
	 * only this flag, so any code can switch their output on or off at run time.
	 */
	public static  boolean isDebug_=false;
	// Debug output is switched on by the J2C_DEBUG_ON system property
    static {
    	// Only the exact lowercase "true" enables output. "TRUE", "yes" or an unset property,
    	// which gives null and is checked first, leave the flag false.
    	String prop = System.getProperty("J2C_DEBUG_ON");
    	if( prop != null && prop.equals("true"))
    		isDebug_=true;
    }	
	public static void dump(String msg){
		if (isDebug_){
				System.out.println(msg);
		}

	}
	/**
	 * println of an Object prints its toString, or "null" for a null argument, so any value can be
	 * passed.
	 */
	public static void debug(Object msg){
		if (isDebug_){
			System.out.println(msg);
	}

}

	public static final String CICS_CHANNEL_TO_JAVA="CICS_CHANNEL_TO_JAVA";  
}
