/*
 * Turns an import property group either into a flat Hashtable or into DOM child elements under a
 * given parent, and can print such a table to the core dump log. The Hashtable form comes from the
 * inherited generatePropertyGroups, and the DOM form is handed to GenerateNestedDynamicProp, so
 * both outputs follow those helpers' layout.
 */
package com.ibm.j2c.lang.ui.internal.datastore;

import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.j2c.ui.core.internal.datastore.GenerateDynamicProp;
import com.ibm.j2c.ui.core.internal.datastore.GenerateNestedDynamicProp;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.Enumeration;
import java.util.Hashtable;

public class GenerateImportProperties extends GenerateDynamicProp{
   
	static public Hashtable generate(IPropertyGroup properties) {
		Hashtable importProperties_ = null;
		
		importProperties_ = generatePropertyGroups(properties);
		
		return importProperties_;
	} 
	
	static public org.w3c.dom.Document generate(boolean outputdefault, org.w3c.dom.Document doc, org.w3c.dom.Element parent, IPropertyGroup properties) {
		CoreConstants.dump("GenerateImportProperty");
		// A null group adds nothing and hands back the same document.
		if (properties == null)
			return doc;
		dump("GenerateImportProperty:generateScript");
		return GenerateNestedDynamicProp.generatePropertyGroups(outputdefault, doc, parent, properties);
	}
	
    static public void dump(String what,Hashtable importProperties_) {
    	String thisPropKey = null;
    	String thisPropValue = null;

    	CoreConstants.dump("dumping..."+what);
    	if (importProperties_ != null){
    		Enumeration PropKeys = importProperties_.keys();
    		if (null != PropKeys)
    		{
    			while (PropKeys.hasMoreElements())
    			{
    				// Keys and values are cast to String, so the table must hold only strings for
    				// the dump to succeed.
    				thisPropKey = (String)PropKeys.nextElement();
    				thisPropValue = (String)importProperties_.get(thisPropKey);
    				CoreConstants.dump(thisPropKey+":"+ thisPropValue);
    			}
    		}
    	}
    }
    
   
}
