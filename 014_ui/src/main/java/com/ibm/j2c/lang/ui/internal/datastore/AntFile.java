/*
 * Walks a property group tree of session settings and keeps the results in static fields shared by
 * all callers. getAntFile calls processGroup, which recurses into nested groups. Boolean
 * properties whose names match the record-session or output-default labels go to processOption.
 * Any other single-valued property goes to processFile, which turns a workspace path into an
 * absolute file path. recordSession, outputDefault and getCurrentAntFile then read whatever the
 * latest pass stored.
 */
package com.ibm.j2c.lang.ui.internal.datastore;

import com.ibm.j2c.lang.ui.internal.messages.LangUIMessages;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.IPropertyType;
import com.ibm.propertygroup.ISingleTypedProperty;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Generate ant file name and preference information
 */
public class AntFile {
	/**
	 * Default value returned when no property supplies a file path. Later passes overwrite it and
	 * never restore it.
	 */
	public static String antFile="interface.xml";
	/**
	 * processGroup changes this only when a matching property is found, so a group without one
	 * keeps the value from an earlier call.
	 */
	public static boolean recordSession_  = false;
	/**
	 * Replaced by processFile with the project segment of the chosen path.
	 */
	public static String antProjectName="antFileName";
	public static boolean outputDefault_  =false;
	
	/**
	 * Parse sessiongp which is the top group, which contains other groups
	 * Export the antFile, recordSession and whether output defaultObject info
	 * @param sessiongp
	 * @return antFile
	 */
   public static String getAntFile(IPropertyGroup sessiongp){

	   // processGroup also updates the static field, so the assignment and the return agree.
	   antFile = processGroup(sessiongp);

       return antFile;
   }
   /**
 	* getRecordSession
 	* @return recordSession  --- boolean
 	*/
    public static boolean recordSession() {
    	return AntFile.recordSession_;
    }
    
    /**
	   * getOutputDefaultObjectInfo
	   * @return boolean
	   */
	public static boolean outputDefault(){
		return AntFile.outputDefault_;
	}
	 
    public static String processGroup(IPropertyGroup sessiongp)
    {
    	return processGroup(sessiongp,null,null);
    }
    /**
     * parse sessiongp
     * @param sessiongp
     * @return return antFile
     */
   public static String processGroup(IPropertyGroup sessiongp, String saveAsAntStr, String saveAllSettingsStr)
   {       
       String saveAsAnt_Str=saveAsAntStr;
       String saveAllSettings_Str=saveAllSettingsStr;
       // Null labels fall back to the localized option names. Properties are matched by their
       // name, so these must equal the names the group uses.
       if(saveAsAnt_Str==null)
       {
           saveAsAnt_Str=LangUIMessages.J2CLANGUAGEIMPORT_WIZARDS_RECORD_SESSION;
       }
       if(saveAllSettings_Str==null)
       {
           saveAllSettings_Str=LangUIMessages.J2CLANGUAGEIMPORT_WIZARDS_OUTPUT_DEFAULT_SETTINGS;
       }
       if(sessiongp != null)
       {
	        IPropertyDescriptor[] sessions=sessiongp.getProperties();	
	
			if(sessions != null) {
			    for(int i = 0; i < sessions.length; i++) {
					IPropertyDescriptor sgp = sessions[i];
		            if(PropertyHelper.isSingleValuedProperty(sgp)) {
		            	if(sgp.getName().equals(saveAsAnt_Str)){
		            		recordSession_ = processOption((ISingleTypedProperty)sgp, saveAsAnt_Str, saveAllSettings_Str);
		            	}
		            	else if(sgp.getName().equals(saveAllSettings_Str)){
		            		outputDefault_  = processOption((ISingleTypedProperty)sgp, saveAsAnt_Str, saveAllSettings_Str);
		            	}
		            	else{
		            		// Every single-valued property that matches neither option label is
		            		// treated as the file path. When several exist, the last one visited
		            		// wins.
		            		antFile = processFile((ISingleTypedProperty)sgp);
		            	}
					}
		    		else if(PropertyHelper.isPropertyGroup(sgp))
		    		{
		    			IPropertyGroup bpg = (IPropertyGroup) sgp;
		    			// A nested group returns the current static antFile, so assigning it keeps
		    			// any path it found.
		    			antFile =processGroup(bpg, saveAsAnt_Str, saveAllSettings_Str);
		    		} 
			    }
		    	    	
		    }	   
       }    
       return antFile;
   }

   public static String getCurrentAntFile(){
	   return antFile;
   }
   /**
    * Process option
    * for check box option RecordSession and OutputDefaultObject
    * @param property --- ISingleTypedProperty
    * @return boolean
    */
   public static boolean processOption(ISingleTypedProperty property)
   {
       return processOption(property,null,null);
   }
   public static boolean processOption(ISingleTypedProperty property,String saveAsAntStr, String saveAllSettingsStr)
   {
      IPropertyType propertyType = property.getPropertyType();
      String name = property.getName();
      // Only Boolean-typed properties can switch an option on; other types fall through to false.
      if (propertyType.getType().getName().equalsIgnoreCase("java.lang.Boolean")) {
          String saveAsAnt_Str=saveAsAntStr;
          String saveAllSettings_Str=saveAllSettingsStr;
          if(saveAsAnt_Str==null)
          {
              saveAsAnt_Str=LangUIMessages.J2CLANGUAGEIMPORT_WIZARDS_RECORD_SESSION;
          }
          if(saveAllSettings_Str==null)
          {
              saveAllSettings_Str=LangUIMessages.J2CLANGUAGEIMPORT_WIZARDS_OUTPUT_DEFAULT_SETTINGS;
          }
          if(name.equals(saveAsAnt_Str))
          {
              String value = PropertyUtil.getValueAsString(property);
              // The comparison is exact and case-sensitive, so "TRUE" or a null value yields
              // false.
              if(value != null && value.equals("true")) {
                  return true;
              }
              return false;
          }else if(name.equals(saveAllSettings_Str))
          {
              String value = PropertyUtil.getValueAsString(property);
              if(value != null && value.equals("true")) {
                  return true;
              }
              return false;            
          }
         
      }
      return false;
   }
   /**
    * Process Import Interface/AntFile
    * @param property  --- ISingleTypedProperty
    * @return String --- antFile
    */
   public static String processFile(ISingleTypedProperty property){
       // A null value leaves antFile and antProjectName as they were.
       if (((ISingleValuedProperty)property).getValue() != null) {
           String value = PropertyUtil.getValueAsString(property);   
           // The value is a workspace path; its first segment is the project holding the file.
           antProjectName=new org.eclipse.core.runtime.Path(value).segment(0);
           // The value is appended with no separator, so it needs a leading slash: root "/ws" with
           // "/proj/a.xml" gives "/ws/proj/a.xml".
           StringBuffer tempfile = new StringBuffer(ResourcesPlugin.getWorkspace().getRoot().getLocation().toString());
           tempfile.append(value);
           antFile=tempfile.toString();
           return antFile;
       }
              
       return antFile;
   }
   
}
