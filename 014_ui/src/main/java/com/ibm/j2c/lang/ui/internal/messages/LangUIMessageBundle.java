package com.ibm.j2c.lang.ui.internal.messages;

import com.ibm.propertygroup.ui.plugin.PropertyUIMessageBundle;

import java.lang.reflect.Field;

/**
 * This class derives from PropertyUIMessageBundle.  It uses reflection to
 * get message values from the fields of LangUIMessages.  This is similar to how
 * traditional NLS 1.0 work (no dependency on the properties file.)  The
 * separate LangUIMessages class defines the strings as fields.  For translation
 * purposes, the translated strings will be stored in the properties file, not
 * the LangUIMessages field.
 * The default English strings must be copied to LangUIMessages so that reflection
 * can be used to get the String values.
 *  
 */
public class LangUIMessageBundle extends PropertyUIMessageBundle  {

	/* (non Javadoc)
	 * @see com.ibm.propertygroup.ui.plugin.PropertyUIMessageBundle#PropertyUIMessageBundle(java.lang.Class)
	 */
	public LangUIMessageBundle(Class newMessages)
	{
		super(newMessages);
	}
	
	
	/**
	 * Overrides the parent method to use reflection to get the default value.
	 * 
	 * @see com.ibm.propertygroup.ui.plugin.PropertyUIMessageBundle#getDefaultMessage(java.lang.String)
	 */
	protected String getDefaultMessage(String propertyKey)
	{
		String value = null;

		try {
			// getField finds only public fields, so the key must match a public static field name
			// in LangUIMessages exactly. A missing field throws, and the parent's default is used
			// instead.
			Field fld = LangUIMessages.class.getField(propertyKey);
			
			// The null instance works because the fields are static. A non-String field fails the
			// cast and also falls back to the parent. A field that exists but holds null returns
			// null.
			value = (String)fld.get(null);
		}
		catch (Exception exc) {
			// Just return our parent's default value.
			return super.getDefaultMessage(propertyKey);
		}

		return value;
	}

}
