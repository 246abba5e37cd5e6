/*
 * Looks up localized message text from the resource bundle named after this class, through one
 * lazily created shared instance. The constants are key names whose values equal their own names.
 * When the bundle cannot be loaded, bundle stays null and lookups return the key text itself. One
 * lookup method returns a plain string; the other also formats arguments into it with
 * MessageFormat.
 */
package com.ibm.adapter.cobol;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CobolMessageResource 
{

	/**
	 * Created on the first Instance call and returned unchanged afterwards.
	 */
	private static CobolMessageResource instance = null;
	
	/**
	 * Static and set by the constructor; null means the bundle could not be found and every lookup
	 * falls back to the key.
	 */
	private static ResourceBundle bundle = null;
	
	
	/**
	 * Each key constant holds its own name, so a constant and a string literal with the same text
	 * select the same bundle entry. The discovery agent passes literals such as
	 * "INVALID_COBOL_FILE" directly.
	 */
	public static final String COBOL_AGENT_PROP_GROUP_NAME = "COBOL_AGENT_PROP_GROUP_NAME";
	public static final String COBOL_AGENT_PROP_GROUP_DISPLAY_NAME = "COBOL_AGENT_PROP_GROUP_DISPLAY_NAME";
	public static final String COBOL_AGENT_PROP_GROUP_DESC = "COBOL_AGENT_PROP_GROUP_DESC";

	/**
	 * Keys come in threes per group or property: name, display name and description. The
	 * file-group and file-property keys are the ones the discovery agent uses to build its
	 * property group.
	 */
	public static final String COBOL_FILE_PROP_GROUP_NAME = "COBOL_FILE_PROP_GROUP_NAME";
	public static final String COBOL_FILE_PROP_GROUP_DISPLAY_NAME = "COBOL_FILE_PROP_GROUP_DISPLAY_NAME";
	public static final String COBOL_FILE_PROP_GROUP_DESC = "COBOL_FILE_PROP_GROUP_DESC";
	
	public static final String COMPILE_OPTIONS_PROP_GROUP_NAME = "COMPILE_OPTIONS_PROP_GROUP_NAME";
	public static final String COMPILE_OPTIONS_PROP_GROUP_DISPLAY_NAME = "COMPILE_OPTIONS_PROP_GROUP_DISPLAY_NAME";
	public static final String COMPILE_OPTIONS_PROP_GROUP_DESC = "COMPILE_OPTIONS_PROP_GROUP_DESC";
	
	public static final String ENDIAN_PROP_GROUP_NAME = "ENDIAN_PROP_GROUP_NAME";
	public static final String ENDIAN_PROP_GROUP_DISPLAY_NAME = "ENDIAN_PROP_GROUP_DISPLAY_NAME";
	public static final String ENDIAN_PROP_GROUP_DESC = "ENDIAN_PROP_GROUP_DESC";
	
	public static final String EXTERNAL_DECIMAL_SIGN_PROP_GROUP_NAME = "EXTERNAL_DECIMAL_SIGN_PROP_GROUP_NAME";
	
	/**
	 * Property keys, each with a name, display name and description key, except the two MPO keys
	 * further down, which have no name key.
	 */
	public static final String CODEPAGE_PROP_NAME = "CODEPAGE_PROP_NAME";
	public static final String CODEPAGE_PROP_DISPLAY_NAME = "CODEPAGE_PROP_DISPLAY_NAME";
	public static final String CODEPAGE_PROP_DESC = "CODEPAGE_PROP_DESC";
	
	public static final String ENDIAN_PROP_NAME = "ENDIAN_PROP_NAME";
	public static final String ENDIAN_PROP_DISPLAY_NAME = "ENDIAN_PROP_DISPLAY_NAME";
	public static final String ENDIAN_PROP_DESC = "ENDIAN_PROP_DESC";
	
	public static final String REMOTE_INTEGER_ENDIAN_PROP_NAME = "REMOTE_INTEGER_ENDIAN_PROP_NAME";
	public static final String REMOTE_INTEGER_ENDIAN_PROP_DISPLAY_NAME = "REMOTE_INTEGER_ENDIAN_PROP_DISPLAY_NAME";
	public static final String REMOTE_INTEGER_ENDIAN_PROP_DESC = "REMOTE_INTEGER_ENDIAN_PROP_DESC";
	
	public static final String EXTERNAL_DECIMAL_SIGN_PROP_NAME = "EXTERNAL_DECIMAL_SIGN_PROP_NAME";
	public static final String EXTERNAL_DECIMAL_SIGN_PROP_DISPLAY_NAME = "EXTERNAL_DECIMAL_SIGN_PROP_DISPLAY_NAME";
	public static final String EXTERNAL_DECIMAL_SIGN_PROP_DESC = "EXTERNAL_DECIMAL_SIGN_PROP_DESC";
	
	public static final String HOST_CODE_PAGE_PROP_NAME = "HOST_CODE_PAGE_PROP_NAME";
	public static final String HOST_CODE_PAGE_PROP_DISPLAY_NAME = "HOST_CODE_PAGE_PROP_DISPLAY_NAME";
	public static final String HOST_CODE_PAGE_PROP_DESC = "HOST_CODE_PAGE_PROP_DESC";
	
	public static final String FLOATING_POINT_FORMAT_PROP_NAME = "FLOATING_POINT_FORMAT_PROP_NAME";
	public static final String FLOATING_POINT_FORMAT_PROP_DISPLAY_NAME = "FLOATING_POINT_FORMAT_PROP_DISPLAY_NAME";
	public static final String FLOATING_POINT_FORMAT_PROP_DESC = "FLOATING_POINT_FORMAT_PROP_DESC";
	
	public static final String NSYMBOL_PROP_NAME = "NSYMBOL_PROP_NAME";
	public static final String NSYMBOL_PROP_DISPLAY_NAME = "NSYMBOL_PROP_DISPLAY_NAME";
	public static final String NSYMBOL_PROP_DESC = "NSYMBOL_PROP_DESC";
	
	public static final String NUMPROC_PROP_NAME = "NUMPROC_PROP_NAME";
	public static final String NUMPROC_PROP_DISPLAY_NAME = "NUMPROC_PROP_DISPLAY_NAME";
	public static final String NUMPROC_PROP_DESC = "NUMPROC_PROP_DESC";
	
	public static final String PLATFORM_PROP_NAME = "PLATFORM_PROP_NAME";
	public static final String PLATFORM_PROP_DISPLAY_NAME = "PLATFORM_PROP_DISPLAY_NAME";
	public static final String PLATFORM_PROP_DESC = "PLATFORM_PROP_DESC";
	
	public static final String QUOTE_PROP_NAME = "QUOTE_PROP_NAME";
	public static final String QUOTE_PROP_DISPLAY_NAME = "QUOTE_PROP_DISPLAY_NAME";
	public static final String QUOTE_PROP_DESC = "QUOTE_PROP_DESC";
	
	public static final String TRUNC_PROP_NAME = "TRUNC_PROP_NAME";
	public static final String TRUNC_PROP_DISPLAY_NAME = "TRUNC_PROP_DISPLAY_NAME";
	public static final String TRUNC_PROP_DESC = "TRUNC_PROP_DESC";
	
	public static final String XMI_FILE_PROP_NAME = "XMI_FILE_PROP_NAME";
	public static final String XMI_FILE_PROP_DISPLAY_NAME = "XMI_FILE_PROP_DISPLAY_NAME";
	public static final String XMI_FILE_PROP_DESC = "XMI_FILE_PROP_DESC";
	
	public static final String COBOL_FILE_PROP_NAME = "COBOL_FILE_PROP_NAME";
	public static final String COBOL_FILE_PROP_DISPLAY_NAME = "COBOL_FILE_PROP_DISPLAY_NAME";
	public static final String COBOL_FILE_PROP_DESC = "COBOL_FILE_PROP_DESC";
	
	public static final String MPO_FILE_PROP_DISPLAY_NAME = "MPO_FILE_PROP_DISPLAY_NAME";
	public static final String MPO_FILE_PROP_DESC = "MPO_FILE_PROP_DESC";
	
	/**
	 * Error message keys; ERROR_ONLY_ONE_SELECTION_ALLOWED is the text CobolResultSelection puts
	 * in its exception.
	 */
	public static final String ERROR_CHECKING_ACCEPT_RESULT_KIND = "ERROR_CHECKING_ACCEPT_RESULT_KIND";
	public static final String ERROR_SERIALIZING_MODEL = "ERROR_SERIALIZING_MODEL";
	public static final String ERROR_EMPTY_XMI_FILE = "ERROR_EMPTY_XMI_FILE";
	public static final String ERROR_GET_CODEPAGE = "ERROR_GET_CODEPAGE";
	public static final String ERROR_METHOD_NOT_IMPLEMENTED = "ERROR_METHOD_NOT_IMPLEMENTED";
	public static final String ERROR_ONLY_ONE_SELECTION_ALLOWED = "ERROR_ONLY_ONE_SELECTION_ALLOWED";
	public static final String ERROR_WALKING_COBOL_MODEL = "ERROR_WALKING_COBOL_MODEL";
	public static final String ERROR_IMPORTING_COBOL_FILE = "ERROR_IMPORTING_COBOL_FILE";
	
    /**
     * INVALID_COBOL_FILE, FUNCTION_NOT_SUPPORTED and INITIALIZATION_REQUIRED are the keys the
     * discovery agent reports in its error statuses.
     */
    public static final String INVALID_COBOL_FILE = "INVALID_COBOL_FILE" ;
    public static final String INVALID_JAVA_FILE = "INVALID_JAVA_FILE" ;
    public static final String INVALID_PROPERTY_VALUE = "INVALID_PROPERTY_VALUE" ;
    public static final String PROPERTY_INITIALIZED = "PROPERTY_INITIALIZED" ;
    public static final String FUNCTION_NOT_SUPPORTED = "FUNCTION_NOT_SUPPORTED" ;
    public static final String INITIALIZATION_REQUIRED =  "INITIALIZATION_REQUIRED" ;
    public static final String RESOURCE_ALREADY_IMPORTED = "RESOURCE_ALREADY_IMPORTED" ;
    public static final String TYPE_ALREADY_IMPORTED = "TYPE_ALREADY_IMPORTED" ;
    public static final String FILE_NOT_FOUND  = "FILE_NOT_FOUND" ;
	
	/**
	 * The constructor is private, so an instance can only be obtained through Instance. The bundle
	 * is loaded for the default locale, and a MissingResourceException is turned into a null
	 * bundle instead of failing construction.
	 */
	private CobolMessageResource() 
	{
		try {
			bundle = ResourceBundle
					.getBundle("com.ibm.adapter.cobol.CobolMessageResource");
		} catch (MissingResourceException e) {
			bundle = null;
		}
	    
	}
	
	/**
	 * The first call creates the instance and loads the bundle; later calls return that same
	 * object.
	 */
	public static CobolMessageResource Instance() {
		if (instance == null) {
			instance = new CobolMessageResource();
		}
		return instance;
	}
	
	/**
	 * Falls back to the key both when no bundle was loaded and when the bundle lacks the key. For
	 * example, with no bundle, getString("FILE_NOT_FOUND") returns "FILE_NOT_FOUND", so callers
	 * get displayable text instead of an exception.
	 */
	public String getString(String key) {
		try {
			if (bundle != null) {
				return bundle.getString(key);
			}
			return key;
		} catch (MissingResourceException e) {
			return key;
		}
	}
	
	/**
	 * Unlike the one-argument lookup, the bundle lookup here sits outside the try block. A key
	 * missing from a loaded bundle therefore throws MissingResourceException to the caller instead
	 * of returning the key.
	 */
	public final String getString(String key, Object[] arg) {
        String basemsgfmt = (bundle != null) ? bundle.getString(key) : key;

        try {
            // MessageFormat replaces {0}, {1} and so on with the array elements. For example, a
            // pattern "File {0} not found" with {"a.cbl"} gives "File a.cbl not found".
            MessageFormat msgfmt = new MessageFormat(basemsgfmt);

            return msgfmt.format(arg);
        } catch (IllegalArgumentException e) {
            // A malformed pattern or an argument that does not fit its format element raises
            // IllegalArgumentException, and the unformatted pattern is returned instead.
            return basemsgfmt;
        }
    }

}
