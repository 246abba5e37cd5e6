/*
 * AntFile keeps one process-wide set of Ant script settings in static fields. processGroup walks a
 * session property group, descending into nested groups. The two named boolean options set
 * recordSession_ and outputDefault_, and any other single-valued property is taken as a path
 * appended to the workspace root location. getAntFile runs that walk and returns the result, while
 * getCurrentAntFile and recordSession only read the last stored state. Call getAntFile first so
 * that they reflect the group.
 */
package com.ibm.j2c.ui.core.internal.datastore;

import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.IPropertyType;
import com.ibm.propertygroup.ISingleTypedProperty;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Holds the Ant script settings of a session: the script file, whether the
 * session is recorded and whether all settings are written out.
 */
public class AntFile
{
	/**
	 * This stays "interface.xml" until a group supplies a file property with a non-null value.
	 */
	public static String antFile="interface.xml";  
	public static boolean recordSession_=false;
	public static String antProjectName="antFileName";
	public static boolean outputDefault_=false;
  
  
	public static String getAntFile(IPropertyGroup sessiongp)
	{	
		antFile=processGroup(sessiongp);    
		return antFile;
	}
	
	public static boolean recordSession()
	{
		return recordSession_;
	}
	public static String processGroup(IPropertyGroup sessiongp)
	{
		if(sessiongp!=null)
		{
			IPropertyDescriptor sessions[]= sessiongp.getProperties();
			if (sessions!=null)
			{
				for (int i = 0; i < sessions.length; i++) 
				{
					IPropertyDescriptor sgp = sessions[i];
					if(PropertyHelper.isSingleValuedProperty(sgp))
					{
						if(sgp.getName().equals("Save session as Ant script"))
						{
							recordSession_=processOption((ISingleTypedProperty)sgp);
						}
						else if(sgp.getName().equals("Save all settings"))
						{
							outputDefault_ = processOption((ISingleTypedProperty)sgp);
						}
						else
						{
							// Every single-valued property other than the two options overwrites
							// antFile, so the last one in the walk wins.
							antFile = processFile((ISingleTypedProperty)sgp);
						}
					}
					else if(PropertyHelper.isPropertyGroup(sgp))
					{								
						IPropertyGroup bpg=(IPropertyGroup)sgp;
						// A nested group returns the same static antFile, so this assignment keeps
						// whatever the recursion stored.
						antFile=processGroup(bpg);
					}
				}
			}
		}
		return antFile;
	}
	public static String getCurrentAntFile()
	{
		return antFile;
	}
	public static boolean processOption(ISingleTypedProperty property)
	{
		IPropertyType propertyType = property.getPropertyType();
		String name=property.getName();
		// The type name is compared ignoring case. A non-Boolean property, or one with any other
		// name, returns false, which clears the flag it was called for.
		if (propertyType.getType().getName().equalsIgnoreCase("java.lang.Boolean"))
		{
			if(name.equals("Save session as Ant script"))
			{
				String value=PropertyUtil.getValueAsString(property);
				if (  value!=null && value.equals(CoreConstants.ANT_debugtrue))
					 return true;
				else 
					return false;
			}
			if(name.equals("Save all settings")){
				String value=PropertyUtil.getValueAsString(property);				
				if (  value!=null && value.equals(CoreConstants.ANT_debugtrue))
					 return true;
				else 
					return false;
			}
		}
		return false;
	}
	public static String processFile(ISingleTypedProperty property)
	{			
		// A null value leaves both antFile and antProjectName as they were.
		if (((ISingleValuedProperty)property).getValue()!=null){
			String value = PropertyUtil.getValueAsString(property);
			antProjectName=value;
			// No separator is inserted between the two parts. For example, root "/ws" plus
			// "/p/build.xml" gives "/ws/p/build.xml", but "p/build.xml" would give
			// "/wsp/build.xml".
			StringBuffer tempfile = new StringBuffer(ResourcesPlugin.getWorkspace().getRoot().getLocation().toString());
			tempfile.append(value);
			antFile=tempfile.toString();
			return antFile;
		}
		return antFile;
	}
}
