/*
 * Shared constants for the J2C UI: integer adapter type codes with a mapping to their string IDs,
 * section and key names, size limits, property category labels, and the string names grouped under
 * the resource adapter extension point ID. It also holds two mutable statics, SELECTED_RAID and
 * isDebug_, along with console logging helpers that print only while isDebug_ is true.
 */
package com.ibm.j2c.ui.plugin;

public class J2CUIPluginConstants {
	// Adapter types
	public final static int ADAPTER_USER = 0;
	public final static int ADAPTER_CICSECI = 1;
	public final static int ADAPTER_CICSEPI = 2;	
	public final static int ADAPTER_IMS = 3;
	public final static int ADAPTER_SAP = 4;	
	public final static int ADAPTER_HOD = 5;
	
	/**
	 * Maps an adapter type code to its ID string; ADAPTER_USER and any unknown code fall through
	 * to the default, so 3 gives "IMS" while 0 or 9 give "USER_".
	 */
	public static String getAdapterIDString(int id) {
		String result;
		
		switch (id) {
			
			case ADAPTER_CICSECI :
				result = "CICS_ECI";
				break;
			case ADAPTER_CICSEPI :
				result = "CICS_EPI";
				break;
			case ADAPTER_IMS : 
				result = "IMS";
				break;
			case ADAPTER_SAP :
				result = "SAP";
				break;
			case ADAPTER_HOD :
				result = "HOD";
				break;
			default :
				result = "USER_";
		}	
		
		return result;
	}
	
	/**
	 * Not final, unlike the constants around it, so its value is shared and can be changed by any
	 * caller.
	 */
	public static int SELECTED_RAID = 0;
	
	public final static String ImportSection ="Import";
	public final static String ConnectionSection ="Connection";
	public final static String OperationSection ="OperationSection";
	public final static String InterfaceSection ="InterfaceSection";
	public final static String AdapterSection ="Adapter";
	public final static String SavingSection ="Saving";
	public final static String TestSection ="Test";
	public final static String ViewByOption ="ViewByOption";
	
	public static final String ConnectionList_Key= "Connections";
	public static final String OperationList_key="Operations";
	public static final String LanguageMapList_key="LanguageMappings";
	public static final String InterfaceList_key="Interfaces";
	
	public static final String ImportResult_Key="AdvancedProperties";
	public static final String sectionName_Key="sectionName";
	public static final String InteractionSpec_Key="InteractionSpec";
	public static final String InteractionSpecClass_Key="InteractionSpecClass";
	public static final String LanguageMap_key="Mapping";
	
	public static final String OperationNameList_key="OperationName";
	public static final String OperationTypeList_key="OperationType";
	
	public static final String Project_key="Project";
	public static final String BeanIntfName_key="BeanIntfName";
	public static final String FileName_key="File";

	public static final String BeanImplName_key="BeanImplName";
	public static final String SourceFolder_key="SourceFolder";
	public static final String Package_key="Package";
	public static final String Overwrite_key="Overwrite";
	public static final String Test_key="Test";
	
	/**
	 * All three limits have the same value, 11.
	 */
	public static final int max_no_operations=11;
	public static final int max_no_connections_per_RA=11;
	public static final int max_no=11;
	
	public static final String userName = "userName";
    public static final String JNDIName = "jndiName";
    public static final String portNumber = "portNumber";
    
    public static final String nullProperty = "J2Cnull";
    public static final String nullString = "";
	
	/**
	 * A compile-time false constant, separate from the mutable isDebug_ flag; the dump and debug
	 * methods check only isDebug_.
	 */
	public static final boolean debug = false;
	
	public static final String PRIMARY_PROPERTIES = "PRIMARY";
    public static final String ADVANCE_PROPERTIES = "ADVANCE";
    
    // Extension point 
    public final static String RESOURCE_ADAPTER_EXTENSION_POINT_ID     = "com.ibm.j2c.ui.J2CResourceAdapterInfo";
    
    public final static String RESOURCE_ADAPTER_EP_DISPLAY_NAME        = "displayName";
    public final static String RESOURCE_ADAPTER_EP_VENDOR              = "vendor";
    public final static String RESOURCE_ADAPTER_EP_VERSION             = "version";
    public final static String RESOURCE_ADAPTER_EP_ICON                = "icon";
    public final static String RESOURCE_ADAPTER_EP_TOPOLOGYIMAGE       = "topologyImage";
    
    public final static String RESOURCE_ADAPTER_EP_ISPEC               = "interactionspeccontext";
    public final static String RESOURCE_ADAPTER_EP_CSPEC               = "connectionspeccontext";
    public final static String RESOURCE_ADAPTER_EP_MFC                 = "mfccontext";
    public final static String RESOURCE_ADAPTER_EP_CLASS               = "class";
    public final static String RESOURCE_ADAPTER_EP_CONTEXTHELP         = "InfoPopContextHelp";
    public final static String RESOURCE_ADAPTER_EP_CONTEXT             = "context";
    
    public final static String RESOURCE_ADAPTER_EP_RA                  = "ResourceAdapter";
    
    public final static String RESOURCE_ADAPTER_EP_DAIMPORT            = "DAImportParamContextId";
    public final static String RESOURCE_ADAPTER_EP_DAINIT              = "DAInitializationContextId";
    public final static String RESOURCE_ADAPTER_EP_DASEARCH            = "DASearchQueryContextId";
    
    public final static String RESOURCE_ADAPTER_EP_CONFIGPARAM         = "ConfigParamContextId";
    
	public final static String MIGRATION                               = "Migration";
    
    /**
     * Off by default and not final, so any caller can turn console output on or off at run time.
     */
    public static boolean isDebug_ = false;
    
    /**
     * Does the same as debug except that it takes a String; debug accepts any object, and println
     * prints that object's string form.
     */
    public static void dump(String msg) {
    	if (isDebug_) {
    		System.out.println(msg);
    	}
    }
    
    public static void debug(Object msg) {
    	if (isDebug_) {
    		System.out.println(msg);
    	}
    }
}
