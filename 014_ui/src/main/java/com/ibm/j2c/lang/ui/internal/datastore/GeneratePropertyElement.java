/*
 * Flattens a property group into a Hashtable through the inherited generatePropertyGroups and logs
 * such a table entry by entry.
 */
package com.ibm.j2c.lang.ui.internal.datastore;

import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.j2c.ui.core.internal.datastore.GenerateDynamicProp;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.Enumeration;
import java.util.Hashtable;

public class GeneratePropertyElement extends GenerateDynamicProp{
   
    
	 public static Hashtable generate(String nodeName, IPropertyGroup properties) {
		Hashtable PropertyTable = null;
		
		// A null group yields null rather than an empty table, so callers must check the result.
		if (null == properties)
		{
			return null;
		}
		PropertyTable = generatePropertyGroups(properties);
		
	    return PropertyTable;
	}
	
    public static void dump(Hashtable PropertyTable) {
    	
    	String thisPropkey = null;
	
    	if (PropertyTable != null){
    		Enumeration PropKeys = PropertyTable.keys();
			if (null != PropKeys)
			{
				while (PropKeys.hasMoreElements())
				{
					thisPropkey = (String)PropKeys.nextElement();
					// Each line looks like name="key" value="v"/>, using the value's toString.
					CoreConstants.dump(" name=\"" + thisPropkey + "\" value=\"" + PropertyTable.get(thisPropkey) + "\"/>");
				}
			}
		}
    }
}
