/*
 * Produces import-resource data: a flat table of the resource property group, pass-through lists
 * for the multi-source case, and a log dump of the inherited propertyNameLists_ table. The MPO
 * methods return the very list they receive, so callers and GeneratePerformImport share one list
 * object.
 */
package com.ibm.j2c.lang.ui.internal.datastore;

import com.ibm.adapter.command.AdapterCommandTags;
import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class GenerateImportResource extends GeneratePropertyElement{
   
    
	static public Hashtable generate(IPropertyGroup properties) {
		// Routes through GeneratePropertyElement.generate, which yields null when properties is
		// null.
		return generate( AdapterCommandTags.ANT_IMPORT_RESOURCE, properties);
	}
	
	static public ArrayList generateMPO(ArrayList mpohashlist) {
		ArrayList myMPOSources = null;
		myMPOSources = mpohashlist;
		return myMPOSources;
	}
	
	static public ArrayList generateMPO1(ArrayList mpohashlist) {
		ArrayList myMPOSources = null;
		myMPOSources = mpohashlist;
		return myMPOSources;
	}
	
    static public Hashtable getProperty() {
		return propertyNameLists_;
	}
	
	
    static public void dump(String what) {
    	
        Hashtable PropertyTable = getProperty();
    	String thisPropkey = null;
    	CoreConstants.dump("dumping.."+what);
    	if (PropertyTable != null){
    		Enumeration PropKeys = PropertyTable.keys();
    		if (null != PropKeys)
    		{
    			while (PropKeys.hasMoreElements())
    			{
    				thisPropkey = (String)PropKeys.nextElement();
    				// Each entry is logged as a name/value attribute fragment.
    				CoreConstants.dump(" name=\"" + thisPropkey + "\" value=\"" + getProperty().get(thisPropkey) + "\"/>");
    			}
    		}
    	}
    }

}
