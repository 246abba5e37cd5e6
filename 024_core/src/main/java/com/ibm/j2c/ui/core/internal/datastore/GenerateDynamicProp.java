package com.ibm.j2c.ui.core.internal.datastore;

import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.propertygroup.ICustomProperty;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleTypedProperty;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ITreeProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.spi.common.CustomPropertyHelper;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;
import com.ibm.propertygroup.spi.common.JavaPackageProperty;
import com.ibm.propertygroup.spi.common.JavaProjectProperty;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.Hashtable;

import org.eclipse.emf.common.util.URI;

/**
 * Flattens property groups into a table that maps slash-separated
 * property paths to their string values.
 */
public class GenerateDynamicProp
{
	public static final String PropName="name";
	public static final String PropValue="value";
	public static final String DataType="DataType";
	public static final String ProjType="type";
	public static final String Default="default";	
	public static final String debug="debug";
	public static final String debugtrue="true";
	public static final String PROPERTYNODE = "property"; 
	public static final String ProjType_EJB="EJB";
	public static final String ProjType_JAVA="Java";
	public static final String ProjType_WEB="Web";
	public static final String GENERATEPROJECT_NODE= "project";
	public static final String GENERATEADAPTER_CMD= "com.ibm.adapter.command";
	public static final String TARGET_NODE= "target";
	public static final String CREATEPROJECT_NODE= "createProject";
	/**
	 * Shared result table. The one-argument generatePropertyGroups replaces it on each call, so a
	 * table returned earlier is no longer the one being filled.
	 */
	protected static Hashtable propertyNameLists_=null;
	public static void dump(String str){
		CoreConstants.dump(str);
	}
	public static Hashtable generateTreePropertyGroup(Hashtable PropertyLists,String myGPName,
			INodeProperty properties){
		return PropertyLists;
	}
	/**
	 * Returns null when the group or its property list is null. Keys are slash paths starting with
	 * the group name: group "Conn" with "host"="h1" and subgroup "Adv" with "port"="80" gives
	 * "Conn/host"->"h1" and "Conn/Adv/port"->"80".
	 */
	public static Hashtable generatePropertyGroups(
			IPropertyGroup properties) {
		if ( properties==null){
			return null;
			}
		propertyNameLists_=new Hashtable();
		String myGroupName=properties.getName()	;
		IPropertyDescriptor[] propList=properties.getProperties();
		if(propList==null)
		{		
			return null;
		}
		for (int i=0;i<propList.length;i++) {
			IPropertyDescriptor ipd=propList[i];
			if(PropertyHelper.isSingleTypedProperty(ipd)){ 
				propertyNameLists_=generateBaseProperty(myGroupName,propertyNameLists_,(ISingleTypedProperty)ipd);
			}else if(PropertyHelper.isPropertyGroup(ipd)){					
				IPropertyGroup bpg = (IPropertyGroup)ipd;
    			// Subgroups with no properties are skipped and add no keys.
    			if (bpg.getProperties()== null || bpg.getProperties().length < 1) continue;					
				propertyNameLists_=generatePropertyGroups(propertyNameLists_,myGroupName,bpg,true);					
			}else if (PropertyHelper.isTreeProperty(ipd)) 
			{
				// Tree properties are walked from their root node.
				populateJavaClassPathList(myGroupName,propertyNameLists_, ((ITreeProperty)ipd).getRoot());
			}
		}
		return propertyNameLists_;
	}	
    /**
     * Adds every leaf under the group, keyed by the incoming path plus the group's own name.
     * Hashtable rejects null values, so every value fetched here must be non-null.
     */
    protected static void populateJavaClassPathList(String myGroupName, Hashtable propertyNameLists_, IPropertyGroup propertyGroup) {
        if (propertyGroup == null) return;
        JavaProjectProperty pj=null;
        JavaPackageProperty pkg=null;
        JavaClassNameProperty file=null;
        IPropertyDescriptor[] properties = propertyGroup.getProperties();
        if (properties == null) return;
        String myLongGroupName=myGroupName+"/"+ propertyGroup.getName();
        for (int i = 0; i < properties.length; i++) {
            IPropertyDescriptor prop =  properties[i];
            if (PropertyHelper.isPropertyGroup(prop)) {                
            		populateJavaClassPathList(myLongGroupName,propertyNameLists_, (IPropertyGroup)prop);
            }
            else if (PropertyHelper.isTreeProperty(prop)) 
            {
            	populateJavaClassPathList(myLongGroupName,propertyNameLists_, ((ITreeProperty)prop).getRoot());
            }else {
            		if(!PropertyHelper.isCustomProperty(prop)) 
    	            {
    	            	String myName=prop.getName();
    	            	String mylongName = myLongGroupName+"/" + myName;
    	            	String value = PropertyUtil.getValueAsString(prop);            	
    	            	propertyNameLists_.put(mylongName, value);
    	            }else{
    	            	ICustomProperty cprop= (ICustomProperty)prop;
 	            	String myName=prop.getName();
	            	String mylongName = myLongGroupName+"/" + myName; 
 	            	// Java project, package and class properties supply their own string form.
 	            	// Other custom properties go through PropertyUtil.
 	            	if(CustomPropertyHelper.isJavaProjectProperty(cprop)) {
    		            pj= (JavaProjectProperty)prop;
    		            if (pj!=null)
    		            	propertyNameLists_.put(mylongName, pj.getValueAsString());
                	}else if(CustomPropertyHelper.isJavaPackageNameProperty(cprop)) {
                		pkg= (JavaPackageProperty)prop;
                		if (pkg!=null)
                			propertyNameLists_.put(mylongName, pkg.getValueAsString());
                	} else if(CustomPropertyHelper.isJavaClassNameProperty(cprop)) {
                		file= (JavaClassNameProperty)prop;
						if (file!=null)
							propertyNameLists_.put(mylongName, file.getValueAsString());
					}else
						{
						String value = PropertyUtil.getValueAsString(prop);            	
		    	        	propertyNameLists_.put(mylongName, value);
						}						
    	            		
    	           }	
            }
        }
    }
   
	/**
	 * The node's configuration properties are keyed under the node's name, but children get the
	 * parent's path. Under "G", node "A" with child "B" yields "G/A/..." and "G/B/...", not
	 * "G/A/B/...".
	 */
	protected static void populateJavaClassPathList(String myGroupName, Hashtable propertyNameLists_,INodeProperty node) 
	{
		if(node==null)
			return ;
		String mylongGroupName=myGroupName+"/"+node.getName();
		IPropertyGroup pg = node.createConfigurationProperties();
		populateJavaClassPathList(mylongGroupName, propertyNameLists_, pg);
		INodeProperty[] children =  node.getChildren();
		if (children!=null) {
			for (int i=0;i<children.length;i++) {
				populateJavaClassPathList(myGroupName,propertyNameLists_, children[i]);
			}
		}
	}
	/**
	 * Unlike the one-argument form, this ignores tree properties and also recurses into empty
	 * subgroups, which add nothing.
	 */
	public static Hashtable generatePropertyGroups(
			Hashtable PropertyLists,
			String ancestorName,
			IPropertyGroup properties,boolean isChildren) 
	{
		if ( properties==null){
			return propertyNameLists_;
			}
		String myGpName=properties.getName()	;
		String mylongName=ancestorName+"/"+myGpName;
		IPropertyDescriptor[] propList=properties.getProperties();
		if(propList==null)
		{		
			return propertyNameLists_;
		}
		for (int i=0;i<propList.length;i++) {
			IPropertyDescriptor ipd=propList[i];
			if(PropertyHelper.isSingleTypedProperty(ipd)){ 
				PropertyLists=generateBaseProperty(mylongName,PropertyLists,(ISingleTypedProperty)ipd);
			}else if(PropertyHelper.isPropertyGroup(ipd))
			{									
				IPropertyGroup bpg = (IPropertyGroup)ipd;				
				PropertyLists=generatePropertyGroups(PropertyLists,mylongName,bpg,isChildren);					
			}
		}	
			return PropertyLists;
	}
		
	/**
	 * Debug output only. It is called just while isDebug_ is set and changes no state.
	 */
	public static void testCustomProperty(ICustomProperty cProperty)
	{
		if(CustomPropertyHelper.isJavaProjectProperty(cProperty)) {	            
			dump("isJavaProjectProperty ");
        }else if(CustomPropertyHelper.isJavaPackageNameProperty(cProperty)) {	            
	            dump("isJavaPackageNameProperty ");
        }	else if(CustomPropertyHelper.isJavaClassNameProperty(cProperty)) {	            
	            dump("isJavaClassNameProperty ");
        }	
		else if(CustomPropertyHelper.isSingleFileProperty(cProperty)) {	            
	          // single file properties are not reported
        } else if(CustomPropertyHelper.isMultiFolderProperty(cProperty)) {	            
	            dump("isMultiFolderProperty ");
        }
		else if(CustomPropertyHelper.isMultiFileProperty(cProperty)) {
	           dump("isMultiFileProperty ");
        }
		else if(CustomPropertyHelper.isSingleFolderProperty(cProperty)) {
	           dump("isSingleFolderProperty ");
       }
	}
	/**
	 * Adds one property under ancestorName/name. Sensitive and disabled properties are never
	 * stored.
	 */
	public static Hashtable generateBaseProperty(String ancestorName,Hashtable PropertyLists,ISingleTypedProperty property)
    {	
    	String myPropName = property.getName();  
		String myLongPropName = ancestorName+"/"+myPropName;
	    if(PropertyUtil.isSensitive(property)) {
			return PropertyLists;
		}   
	    if (!PropertyUtil.isEnabled(property)){
			return PropertyLists;
		}
		if(PropertyHelper.isSingleValuedProperty(property)){ 				
			if(((ISingleValuedProperty)property).getValue()!=null)
			{
    			if(PropertyHelper.isCustomProperty(property)) 
    	            {
    					ICustomProperty cProperty = (ICustomProperty)property; 
	    	            if (CoreConstants.isDebug_)
	    	            	testCustomProperty(cProperty);	    	            	
	    	            String value=PropertyUtil.getValueAsString(property); 
	    	            if(value!=null)
	    	            	PropertyLists.put(myLongPropName, value);
    	            }else{
    	            	String value=PropertyUtil.getValueAsString(property);
    	            	if(value!=null)
                			PropertyLists.put(myLongPropName, value);
			}				
			}else{
				// A single-valued property with no value, whose string form is also null, is
				// stored as the text "null", so its key still appears.
				String value=PropertyUtil.getValueAsString(property);
				if(value==null)
					PropertyLists.put(myLongPropName,"null");
			}
		}else if (PropertyHelper.isMultiValuedProperty(property))
		{
			Object[] Listvalues = ((IMultiValuedProperty)property).getValues();
			if(Listvalues != null)
			{
				for(int i=0;i < Listvalues.length;i++)
				{
					if(Listvalues[i]!=null){
						// URI values are stored as file system paths rather than URI text.
						if(Listvalues[i] instanceof URI){
							URI filepath = (URI)Listvalues[i];
							PropertyLists.put(myLongPropName,filepath.toFileString());
						}else
							PropertyLists.put(myLongPropName,Listvalues[i].toString());
					}
				}
				return PropertyLists;
			}
		}
		return PropertyLists;
	}
	

}
