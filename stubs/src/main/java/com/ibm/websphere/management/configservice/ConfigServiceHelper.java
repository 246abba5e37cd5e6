// Stand-in for the application server's admin client (host program,
// com.ibm.websphere.management.configservice.ConfigServiceHelper): the object names of configuration
// objects, in the server's form "Websphere:_Websphere_Config_Data_Id=...,_Websphere_Config_Data_Type=...".
// A name without an id is a pattern that matches every object of its type.
package com.ibm.websphere.management.configservice;

import java.util.Hashtable;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class ConfigServiceHelper {

	public static final String DOMAIN = "Websphere"; //$NON-NLS-1$
	public static final String CONFIG_DATA_ID = "_Websphere_Config_Data_Id"; //$NON-NLS-1$
	public static final String CONFIG_DATA_TYPE = "_Websphere_Config_Data_Type"; //$NON-NLS-1$
	public static final String CONFIG_DATA_NAME = "_Websphere_Config_Data_Display_Name"; //$NON-NLS-1$

	public static ObjectName createObjectName(String configId, String type, String name) {
		Hashtable<String, String> keys = new Hashtable<String, String>();
		if (configId != null)
			keys.put(CONFIG_DATA_ID, configId);
		if (type != null)
			keys.put(CONFIG_DATA_TYPE, type);
		if (name != null)
			keys.put(CONFIG_DATA_NAME, ObjectName.quote(name));
		try {
			if (configId == null) {
				StringBuilder sb = new StringBuilder(DOMAIN).append(':');
				for (String k : keys.keySet())
					sb.append(k).append('=').append(keys.get(k)).append(',');
				return new ObjectName(sb.append('*').toString());
			}
			return new ObjectName(DOMAIN, keys);
		} catch (MalformedObjectNameException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/** The name of the configuration object whose attributes (as the service returns them) are given. */
	public static ObjectName createObjectName(AttributeList attributes) {
		String id = null;
		String type = null;
		for (Object o : attributes) {
			Attribute a = (Attribute) o;
			if (CONFIG_DATA_ID.equals(a.getName()))
				id = (String) a.getValue();
			else if (CONFIG_DATA_TYPE.equals(a.getName()))
				type = (String) a.getValue();
		}
		return createObjectName(id, type, null);
	}
}
