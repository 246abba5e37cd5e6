/*
 * Walks an adapter property group tree for an enabled custom property that is recognised as a Java
 * project property and holds a value, and returns that value as a string, or null. The
 * one-argument generatePropertyGroups is the entry point: it checks direct properties with
 * generateBaseProperty and hands nested groups to the two-argument overload, which recurses into
 * deeper groups. Every level reads and writes the result through the static aString field, which
 * the entry point clears first. Trace output goes through CoreConstants.dump with a fixed prefix.
 */
package com.ibm.j2c.ui.core.internal.datastore;

import com.ibm.adapter.command.AdapterCommandTags;
import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.propertygroup.ICustomProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleTypedProperty;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.spi.common.CustomPropertyHelper;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

public class GenerateProjectName {

	/**
	 * Result shared by both overloads and the whole recursion; only the one-argument
	 * generatePropertyGroups resets it to null.
	 */
	static String aString = null;
	public static void dump(String s){
		CoreConstants.dump(">>>GenerateProjecctName>>>"+s);
	}
	public static String generatePropertyGroups(IPropertyGroup properties){
		dump("<<<<<BEGIN...generatePropertyGroups...");
		// Clearing first keeps a value left by an earlier search from being returned for a tree
		// that has no project property.
		aString = null;
		
		if(properties==null)
			return null;
		
		String myGroupName = properties.getName();
		dump("<" + AdapterCommandTags.ANT_PROPERTY_GROUP + " name=\"" + myGroupName + "\"");
		
		IPropertyDescriptor[] propList = properties.getProperties();
		if(propList == null)
			return null;
		
		dump("length="+propList.length);
		for(int i=0; i<propList.length; i++){
			IPropertyDescriptor ipd = propList[i];
			dump("i="+i);
		
			if(PropertyHelper.isSingleTypedProperty(ipd)){
				dump("generateBaseProperty");
				aString = generateBaseProperty((ISingleTypedProperty)ipd);
				// Only direct properties stop this loop. After a nested group is searched the loop
				// goes on, and later entries still assign aString.
				if (aString != null)
					break;
				
			}else if (PropertyHelper.isPropertyGroup(ipd)){
				IPropertyGroup bpg = (IPropertyGroup)ipd;
				
				if(bpg.getProperties()==null || bpg.getProperties().length<1)
					continue;
				
				dump("generate propertygroups="+i);
				aString = generatePropertyGroups(bpg,true);
			}
		}
		dump("<<<<<END...generatePropertyGroups...");
		return aString;
	}
	
	/**
	 * Logs the first matching custom property kind, testing the kinds in a fixed order.
	 * generateBaseProperty calls it only when CoreConstants.isDebug_ is set.
	 */
	public static void testCustomProperty(ICustomProperty cProperty)
	{
		if(CustomPropertyHelper.isJavaProjectProperty(cProperty))
			dump("isJavaProjectProperty ");
		else if(CustomPropertyHelper.isJavaPackageNameProperty(cProperty))
			dump("isJavaPackageNameProperty ");			
		else if(CustomPropertyHelper.isJavaClassNameProperty(cProperty))
			dump("isJavaClassNameProperty ");						
		else if(CustomPropertyHelper.isSingleFileProperty(cProperty))
			dump("isSingleFileProperty ");						
		else if(CustomPropertyHelper.isMultiFolderProperty(cProperty))
			dump("isMultiFolderProperty ");						
		else if(CustomPropertyHelper.isMultiFileProperty(cProperty))
			dump("isMultiFileProperty ");						
		else if(CustomPropertyHelper.isSingleFolderProperty(cProperty))
			dump("isSingleFolderProperty ");								
	}
	/**
	 * Checks each direct property or nested group in order and stops as soon as aString is
	 * non-null. An empty group assigns nothing, so the current shared aString is returned as it
	 * is. isChildren is only passed down to the recursive calls.
	 */
	public static String generatePropertyGroups(IPropertyGroup properties, boolean isChildren){
		
		if(properties==null)
			return null;
		
		String myGpName = properties.getName();
		dump("<" + AdapterCommandTags.ANT_PROPERTY_GROUP + " name=\"" + myGpName + "\"");
		
		IPropertyDescriptor[] propList = properties.getProperties();
		
		if(propList == null)
			return null;
		dump("begin >>>> another generatePropertygroups="+propList.length);
		for(int i=0; i<propList.length; i++){
			IPropertyDescriptor ipd = propList[i];
			if(PropertyHelper.isSingleTypedProperty(ipd)){
				dump(" i="+i+": generateBaseProperty");				
				aString = generateBaseProperty((ISingleTypedProperty)ipd);				
			}else if (PropertyHelper.isPropertyGroup(ipd)){			
				dump(" i= "+i+": generatePropertyGroup");								
				IPropertyGroup bpg = (IPropertyGroup)ipd;
				aString = generatePropertyGroups(bpg,isChildren);
			}
			if (aString != null)
				break;
		}
		dump("end >>>> another generatePropertygroups="+propList.length);
		return aString;
	}
	
	/**
	 * Returns a value only for a property that is enabled, single valued with a non-null value, a
	 * custom property and a Java project property; any other property gives null. Sensitive
	 * properties are logged but still checked.
	 */
	public static String generateBaseProperty(ISingleTypedProperty property) 
	{
		
		String myPropName = property.getName();
		dump(myPropName);
		
		if (PropertyUtil.isSensitive(property)) 
		 { 
			dump("propertyType.isHidden():");
		 } 
		 if (!PropertyUtil.isEnabled(property)) 
		 { 
			dump("propertyType.isEnabled() : false");
			// disabled properties are skipped
			return null;
		 } 
		 if ( 
		    (PropertyHelper.isSingleValuedProperty(property)) && 
		    ( ( (ISingleValuedProperty)property).getValue()!=null ) && 
		    (PropertyHelper.isCustomProperty(property)) ) 
		 { 
		    ICustomProperty cProperty = (ICustomProperty)property; 
		    
		    if(CoreConstants.isDebug_)
		    testCustomProperty(cProperty);

		    if(CustomPropertyHelper.isJavaProjectProperty(cProperty))
		    {
				dump("isJavaProjectProperty ");
				String value = PropertyUtil.getValueAsString(property);
				
				dump("projectName="+value);							
				return value;		    	
		    }		    
		 } 
		 return null;
	}
	
}
