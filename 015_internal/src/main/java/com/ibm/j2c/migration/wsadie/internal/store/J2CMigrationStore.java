/*
 * Serializes a tree of migration result objects into JFace dialog settings and saves it to a file.
 * A save starts at one of the write(ArrayList, String...) methods. They create a new "Migration"
 * section and walk service and data-binding roots down through writeService, writeBean,
 * writeBeanObjects, writeProperty, writeMethod, writeMethodAttr and writeType. Objects with
 * children become nested sections named by their display strings, and leaves become key/value
 * pairs whose keys mostly end in the element's array index. Each written object's pre and post
 * statuses go through handleStatus into a "Status-<section name>" child section. All state is
 * static: rootMig holds the section of the latest save and wsdlComponent names the placeholder
 * section for empty results.
 */
package com.ibm.j2c.migration.wsadie.internal.store;

import com.ibm.j2c.migration.wsadie.MigrationPlugin;
import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationConnectionObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationDataBindingObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationDataTypeObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedArtifactsObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedBeansObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedJ2CBeansObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedJavaBeanObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationIOObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationJNDIObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationJavaBeanObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationJavaInterfaceObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationMethodObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationPropertyGroupObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationResourceAdapterObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationRootObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationServiceObject;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.plugin.J2CUIPluginConstants;
import com.ibm.propertygroup.ICustomProperty;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.IPropertyType;
import com.ibm.propertygroup.ISingleTypedProperty;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.common.CustomPropertyHelper;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogSettings;

/**
 * Every member is static, so rootMig and wsdlComponent are single values shared by all callers in
 * the process.
 */
public class J2CMigrationStore {

	
	/**
	 * Name of the top-level section that each save creates and fills before saving it to the file.
	 */
	public final static String MIG     = "Migration";
	/**
	 * Used to name status sections ("Status-" plus the owning section's name) and, in
	 * writeProperty and writeType, as the key prefix for validation or completed-status messages.
	 */
	public final static String status  = "Status";
	/**
	 * The first part of every status key; it is followed by a colon and a severity word.
	 */
	public final static String prestatus = "PreStatus";
	public final static String poststatus = "PostStatus";
	public final static String severity  = "severity";
	/**
	 * Severity words placed after the colon in status keys, for example "PostStatus:warning".
	 */
	public final static String warning_s  = "warning";
	public final static String error_s    = "error";
	public final static String info_s    = "information";
	public final static String name      = "Name";
	/**
	 * The boolean passed to getStatus to pick one of the two statuses; pre is false, post is true,
	 * and every display string in this class is requested with post.
	 */
	private static boolean pre = false;
	private static boolean post = true;
	private static String wsdlComponent = null;
	/**
	 * Both file-writing methods set this to the newly created "Migration" section before filling
	 * it, so it points at the most recent save's section even if that save later throws.
	 */
	public static IDialogSettings rootMig = null;
	/**
	 * Display strings that writeMethodAttr compares against; a childless property group whose
	 * display string equals one of these four gets an empty section instead of a "name" key.
	 */
	public static final String CICS_CSpecName  	= "ConnectionSpec: com.ibm.connector2.cics.ECIConnectionSpec";
	public static final String CICS_ISpecName  	= "InteractionSpec: com.ibm.connector2.cics.ECIConnectionSpec";
	public static final String IMS_ISpecName  	= "InteractionSpec: com.ibm.connector2.ims.ico.IMSInteractionSpec";
	public static final String IMS_CSpecName  	= "ConnectionSpec: com.ibm.connector2.ims.ico.IMSConnectionSpec";

/**
 * @return IDialogSettings
 */
public static IDialogSettings getDialogSettings() {
	// Returns the plugin's root settings; any exception while fetching them turns into a null
	// result instead of propagating.
	IDialogSettings aRoot = null;
	try {
		aRoot = MigrationPlugin.getDefault().getDialogSettings();	
	}catch (Exception e) {
		return null;
	}
	return aRoot;
}
public static IDialogSettings getMigrationSection() {
	// Returns whatever setDialogSettings(MIG) creates, or null if that fails; the write methods
	// call methods on the result at once, so a null here surfaces as an exception inside them.
	IDialogSettings _temp = J2CMigrationStore.getDialogSettings(MIG);
	
	// the migration section is always recreated
	_temp = J2CMigrationStore.setDialogSettings(MIG);
	return _temp;
}

public static IDialogSettings getDialogSettings(String aItemName) {
	// Looks up a direct child section of the plugin root by name; the result is null when no such
	// section exists or when reading the root throws.
	IDialogSettings aRoot = null;
	try {
		aRoot = MigrationPlugin.getDefault().getDialogSettings();
		return (aRoot.getSection(aItemName)); 
	}catch (Exception e ) {
		return null;
	}
}
/**
 * @return IDialogSettings
 */
public static IDialogSettings  setDialogSettings(String aSectionName) {
	// Adds a child section named aSectionName under the plugin root and returns it; any exception,
	// including one from fetching the root, gives null.
	IDialogSettings aRoot = null;
	try {
		aRoot = MigrationPlugin.getDefault().getDialogSettings();
	    return aRoot.addNewSection(aSectionName);	
	}catch (Exception e) {
		return null;
	}
}

public static IDialogSettings setDialogSettings(IDialogSettings oldNode, String newNode) {
	// Adds a child section under oldNode; a null oldNode or any other failure gives null rather
	// than an exception.
	IDialogSettings newCreatedNode = null;
	try {
	    newCreatedNode = oldNode.addNewSection(newNode);
	    return newCreatedNode;	
	}catch (Exception e) {
		return null;
	}
}

public static void writeBean(IDialogSettings aRoot,
Object[] result ) throws Exception {
	// Writes the children of a generated-artifacts or data-binding node in two passes over the
	// same array. The first pass handles each MigrationGeneratedBeansObject and the second each
	// MigrationGeneratedJ2CBeansObject, so entries of the first kind always come before the second
	// in the node, whatever their order in the array. Elements of any other type are skipped.
	IDialogSettings actionTemp = aRoot;
	int btype = -1;
	J2CUIPluginConstants.debug("writeBean:length" + result.length);
	for ( int ii=0; ii < result.length; ii++ ) {
		if (result[ii] == null) 
			continue;
		if(result[ii] instanceof MigrationGeneratedBeansObject) {
			MigrationGeneratedBeansObject prop = (MigrationGeneratedBeansObject)result[ii];
			J2CUIPluginConstants.debug(ii + " instance:MigrationGeneratedBeansObject>>" + prop.getDisplayString(post));
			// A grouped bean becomes a section named by its display string, gets its own status
			// section, and its children are written by writeBeanObjects.
			if (prop.getChildren() != null) {
				 J2CUIPluginConstants.debug(ii + ": new section :>>" + prop.getDisplayString(post));
				 IDialogSettings actionstemp = actionTemp.addNewSection(prop.getDisplayString(post));
                 handleStatus(actionstemp, prop);
				 J2CMigrationStore.writeBeanObjects(actionstemp, prop.getChildren());	
			}else {
                 // For a leaf, the type picks the key label: 1 picks the GENERATED_J2C_BEANS
                 // label, 2 the GENERATED_J2C_DBS label, and any other value the
                 // GENERATED_J2C_CMDS label. The array index is appended, so type 2 at index 3
                 // gives the DBS label followed by "3".
                 btype = prop.getType();
				 String bstr = null;
				 J2CUIPluginConstants.debug(ii + ": property :>>" + prop.getDisplayString(post) +" " + btype);
				 
				 if (btype == 1) {
						bstr = J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATED_J2C_BEANS;
				 }else if (btype == 2) {
						bstr = J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATED_J2C_DBS;	 
				 }else {
				 	 bstr = J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATED_J2C_CMDS;
				 }
				 StringBuffer value = new StringBuffer();
				 // The value is the localized "migrated to package" message built around the
				 // package's display string; a null package name is passed as an empty string.
				 value.append(MigrationPlugin.getMessage("MIGRATION_WIZARDS_MSG_MIGRATED_TO_PACKAGE",J2CUIHelper.instance().getDisplayString(prop.getPackageName() == null ? "" : prop.getPackageName())));
				 actionTemp.put(bstr+ii, value.toString());
                 // A leaf's status goes into the status section of the enclosing node, so every
                 // leaf written into one node shares that section.
                 handleStatus(actionTemp, prop);
			} 
		}
	}
	J2CUIPluginConstants.debug("writeBean:length" + result.length);
	for ( int ii=0; ii < result.length; ii++ ) {
		if (result[ii] == null) 
			continue;
		if(result[ii] instanceof MigrationGeneratedJ2CBeansObject) {
			MigrationGeneratedJ2CBeansObject prop = (MigrationGeneratedJ2CBeansObject)result[ii];
			J2CUIPluginConstants.debug(ii + " instance:MigrationGeneratedJ2CBeansObject>>" + prop.getDisplayString(post));
			// Second pass: J2C bean groups recurse like the first pass, but leaves store their
			// display string instead of a package message.
			if (prop.getChildren() != null) {
				 J2CUIPluginConstants.debug(ii + ": new section :>>" + prop.getDisplayString(post));
				 IDialogSettings actionstemp = actionTemp.addNewSection(prop.getDisplayString(post));
                 handleStatus(actionstemp, prop);
				 J2CMigrationStore.writeBeanObjects(actionstemp, prop.getChildren());	
			}
			else {
				J2CUIPluginConstants.debug(ii + ": property :>>" + prop.getDisplayString(post));
				// The key is the label followed by the element's index, which keeps leaves
				// distinct within one node.
				actionTemp.put(J2CMigrationMessages
				.MIGRATION_WIZARDS_LABEL_GENERATED_J2C_BEANS+ii, prop.getDisplayString(post));
                handleStatus(actionTemp, prop);
			} 
		}
	}
}

public static void writeBeanObjects(IDialogSettings actionTemp,
Object[] result) throws Exception {
	// Recursively writes a bean subtree, picking a branch by element type in the order shown. Java
	// bean objects with children recurse through writeMethod on their methods. The other kinds
	// recurse back into this method. Leaf keys end in the element's index i, and null elements are
	// skipped.
	int btype = -1;
	J2CUIPluginConstants.debug("writeBeanObjects:length" + result.length);
	for ( int i=0; i < result.length; i++ ) {
		if (result[i] == null) 
			continue;
		if(result[i] instanceof MigrationGeneratedBeansObject) {
			MigrationGeneratedBeansObject prop = (MigrationGeneratedBeansObject)result[i];
			J2CUIPluginConstants.debug(i + " instance:MigrationGeneratedBeansObject>>" + prop.getDisplayString(post));
			if (prop.getChildren() != null) {
				 J2CUIPluginConstants.debug(i + ": new section :>>" + prop.getDisplayString(post));
				 IDialogSettings actionstemp = actionTemp.addNewSection(prop.getDisplayString(post));
                 handleStatus(actionstemp, prop);
				 J2CMigrationStore.writeBeanObjects(actionstemp, prop.getChildren());
			}
			else {
                 J2CUIPluginConstants.debug(i + ": property :>>" + prop.getDisplayString(post));
                 // Same type-to-label mapping as in writeBean, with the same package message as
                 // the value.
                 btype = prop.getType();
			  	 String bstr = null;
				 if (btype == 1) {
						bstr = J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATED_J2C_BEANS;
				 }else if (btype == 2) {
						bstr = J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATED_J2C_DBS;	 
				 }else {
				 	 bstr = J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATED_J2C_CMDS;
				 }
				 StringBuffer value = new StringBuffer();
				 value.append(MigrationPlugin.getMessage("MIGRATION_WIZARDS_MSG_MIGRATED_TO_PACKAGE",J2CUIHelper.instance().getDisplayString(prop.getPackageName() == null ? "" : prop.getPackageName())));
				 actionTemp.put(bstr + i, value.toString());
				 handleStatus(actionTemp, prop);

			} 
		}
		else if (result[i] instanceof MigrationGeneratedJavaBeanObject) {
			MigrationGeneratedJavaBeanObject prop = (MigrationGeneratedJavaBeanObject)result[i];
			J2CUIPluginConstants.debug(i + "instance:MigrationGeneratedJavaBeanObject>>" + prop.getDisplayString(post));
			if (prop.getChildren() != null) {
				 J2CUIPluginConstants.debug(i + ": new section :>>" + prop.getDisplayString(post));
				 IDialogSettings actionstemp = actionTemp.addNewSection(prop.getDisplayString(post));
                 handleStatus(actionstemp, prop);
				 J2CMigrationStore.writeBeanObjects(actionstemp, prop.getChildren());
			}
			else {
                 // A leaf Java bean stores its plain name under the type label plus index, for
                 // example type 1 at index 0 gives the J2C beans label followed by "0".
                 int _type = prop.getType();
				 String bstr = "";
				 if (_type == 1) {
						bstr = J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATED_J2C_BEANS;
				 }else if (_type == 2) {
						bstr = J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATED_J2C_DBS;	 
				 }else {
				 	 bstr = J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATED_J2C_CMDS;
				 }
				 J2CUIPluginConstants.debug(i + ":" + bstr + ": " + prop.getName());
				 actionTemp.put(bstr + i, prop.getName()); 
				 handleStatus(actionTemp, prop);

			} 
		}
		else if (result[i] instanceof MigrationJavaBeanObject) {
			MigrationJavaBeanObject prop = (MigrationJavaBeanObject)result[i];
				J2CUIPluginConstants.debug(i + "instance:MigrationJavaBeansObject>>" + prop.getDisplayString(post));
				// Whether this object has children decides if it becomes a section, but the
				// section's contents come from getMethods() through writeMethod.
				if (prop.getChildren() != null) {
					 J2CUIPluginConstants.debug(i + ": new section :>>" + prop.getDisplayString(post));
					 IDialogSettings actionstemp = actionTemp.addNewSection(prop.getDisplayString(post));
                     handleStatus(actionstemp, prop);
					 J2CMigrationStore.writeMethod(actionstemp, prop.getMethods());
				}
				else {
					 J2CUIPluginConstants.debug(i + ":MigrationJavaBeansObject property :>>" + prop.getDisplayString(post));
					 // The leaf key is "Class" plus the index, for example "Class2", and the value
					 // is the bean's name.
					 actionTemp.put("Class"+i, prop.getName());
					 handleStatus(actionTemp, prop);

				}
		}else if (result[i] instanceof MigrationJavaInterfaceObject) {
			 J2CUIPluginConstants.debug(i + ":instance of MigrationJavaInterfaceObject ");
			MigrationJavaInterfaceObject prop = (MigrationJavaInterfaceObject)result[i];
				J2CUIPluginConstants.debug(i + "instance:MigrationJavaInterfaceObject>>" + prop.getDisplayString(post));
				if (prop.getChildren() != null) {
					 J2CUIPluginConstants.debug(i + ": new section :>>" + prop.getDisplayString(post));
					 IDialogSettings actionstemp = actionTemp.addNewSection(prop.getDisplayString(post));
                     handleStatus(actionstemp, prop);
					 J2CMigrationStore.writeBeanObjects(actionstemp, prop.getChildren());
				}
				else {
					 J2CUIPluginConstants.debug(i + ":MigrationJavaInterfaceObject property :>>" + prop.getDisplayString(post));
					 // The leaf key is "Name:" with a colon plus the index, for example "Name:4",
					 // unlike the "Name"+index keys used in writeType and writeMethod.
					 actionTemp.put("Name:"+i, prop.getName());
					 handleStatus(actionTemp, prop);

				}   	
		}


	}
}


public static void write(IDialogSettings aRoot,
ISingleTypedProperty property) {

	// Stores one property's value in aRoot under the property's name. Custom properties are stored
	// as PropertyUtil's string with no null check. Single-valued properties are stored only when
	// the value object is non-null, and multi-valued ones as a string array. Any other kind of
	// property writes nothing, and the valid values read at the start only feed debug output.
	String myPropName = null;
     
     IPropertyType propertyType = property.getPropertyType();
     
     // Valid values and their strings are used only in the debug messages below.
     String [] strNames = propertyType.getValidValuesAsStrings();
     Object[] values = propertyType.getValidValues();
     
	

     J2CUIPluginConstants.debug("write: valid value as String=" + strNames + " readonly=" + propertyType.isReadOnly());
 			
	
     J2CUIPluginConstants.debug("write:property name=" + property.getName() + " isEnable=" + property.isEnabled() + " isSet=" + property.isSet());

     
     if(values != null) {
     	J2CUIPluginConstants.debug("write: values[].length=" + values.length);
     } 
     
       
     myPropName = property.getName();
     
     // The custom test comes first, so a custom property that is also single- or multi-valued
     // takes this branch and is stored without the non-null check.
     if (PropertyHelper.isCustomProperty(property)){
	 	
		      
		      ICustomProperty cProperty = (ICustomProperty)property;
		 	   
		 	   J2CUIPluginConstants.debug("write: property.name=" + property.getName());
		 	   // Only logs which kind of custom property this is; the stored value does not depend
		 	   // on the kind.
		 	   if(J2CUIPluginConstants.isDebug_) {
			 	   if (CustomPropertyHelper.isJavaProjectProperty(cProperty)){
			 	   			J2CUIPluginConstants.debug("write: isJavaProjectProperty ");	
			 	   		}
			 	   		else if (CustomPropertyHelper.isJavaPackageNameProperty(cProperty)){
			 	   			J2CUIPluginConstants.debug("write: isJavaPackageNameProperty ");	
			 	   		}
			 	   		else if (CustomPropertyHelper.isJavaClassNameProperty(cProperty)) {
			 	   			J2CUIPluginConstants.debug("write: isJavaClassNameProperty ");	
			 	   		}
			 	   		else if (CustomPropertyHelper.isSingleFileProperty(cProperty)){
			 	   			J2CUIPluginConstants.debug("write:isSingleFileProperty ");	
			 	   		}
						else if (CustomPropertyHelper.isMultiFolderProperty(cProperty)){
						  	J2CUIPluginConstants.debug("write:isMultiFolderProperty ");	   			
						}			
						else if (CustomPropertyHelper.isMultiFileProperty(cProperty)){
						  	J2CUIPluginConstants.debug("write:isMultiFileProperty ");	   			
						}
						else if (CustomPropertyHelper.isSingleFolderProperty(cProperty)){
						  	J2CUIPluginConstants.debug("write: isSingleFolderProperty ");	   			
						}
		 	   }

				 String value = PropertyUtil.getValueAsString(property);

				 J2CUIPluginConstants.debug("write:1.myName=[" + myPropName +
							"] value=[" + value + "]");
				 aRoot.put(myPropName, value);
			}
		else if (PropertyHelper.isSingleValuedProperty(property)){
		 		 if ((((ISingleValuedProperty)property).getValue()) != null){
	 					 String value = PropertyUtil.getValueAsString(property);

						 J2CUIPluginConstants.debug("write:1.myName=[" + myPropName +
									"] value=[" + value + "]");
				 		 aRoot.put(myPropName, value);

			
				 }
		}
		else if (PropertyHelper.isMultiValuedProperty(property)) {
				// The raw values are read only for debug logging; only the string form is stored.
				Object[] Listvalues  = ((IMultiValuedProperty)property).getValues();

				String[] Lvalues = ((IMultiValuedProperty)property).getValuesAsStrings();
				// The stored array holds the property's current values as strings.
				aRoot.put(myPropName, Lvalues);
				J2CUIPluginConstants.debug("write: multivalues property ");

			 	if(J2CUIPluginConstants.isDebug_) {
					if(Listvalues != null) {
						for(int j=0; j<Listvalues.length; j++) {
							J2CUIPluginConstants.debug("write:   >listvalues=" + Listvalues[j]);	
						}
					}

					if(Lvalues != null) {
						J2CUIPluginConstants.debug("write: values.length=" + Lvalues.length);
						for(int j=0; j<Lvalues.length; j++) {
									J2CUIPluginConstants.debug("write:   >lvalues=" + Lvalues[j]);	
						}
					}
						 
			 	}
	        }
}

public static void writePropertyGroup(IDialogSettings aRoot,
IPropertyGroup propertyGroup) {
	   // Recursively copies a property group into aRoot. Single-typed properties become keys
	   // through write, and nested groups become subsections filled by recursion. A null group or
	   // a null property list writes nothing, and descriptors of any other kind are ignored.
	   String myGpName=null;
	   J2CUIPluginConstants.debug("begin writePropertyGroup");
       if(propertyGroup == null )
            return;
       myGpName = propertyGroup.getName();
    		  
       J2CUIPluginConstants.debug("name=" + myGpName );
       IPropertyDescriptor[] propList = propertyGroup.getProperties();
       if(propList == null)  return;
       J2CUIPluginConstants.debug("propLength=" + propList.length);

       for ( int j=0; j < propList.length; j ++ ) {
       		IPropertyDescriptor ipd = propList[j];
            if(PropertyHelper.isSingleTypedProperty(ipd)){
                 ISingleTypedProperty sp = (ISingleTypedProperty)ipd;

                 J2CMigrationStore.write(aRoot, sp);

            }
            else if(PropertyHelper.isPropertyGroup(ipd)){
                  IPropertyGroup bpg = (IPropertyGroup)ipd;
                  // Nested groups with a null or empty property list are skipped, so a group with
                  // one property gets a section while a group with none leaves no trace.
                  if((bpg.getProperties() != null) && (bpg.getProperties().length >= 1) ) {
                  		// The nested section is named after the nested group.
                  		IDialogSettings aSection = aRoot.addNewSection(bpg.getName());
                  	        J2CMigrationStore.writePropertyGroup(aSection, bpg);
                  }

            }
       }
       J2CUIPluginConstants.debug("end writePropertyGroup");
}


public static void writeProperty(IDialogSettings aRoot,
Object[] result) throws Exception {
	// Writes a connection's property subtree by element type. Migration property groups with
	// children recurse into a section, and childless ones become a key chosen by their type.
	// Childless resource adapters get a section holding writeRA's entry. JNDI objects store their
	// name, plain property groups go through writePropertyGroup, and single-valued properties
	// store name and value. Anything else is only logged.
	J2CUIPluginConstants.debug("writeProperty="+result.length);
	for ( int ii=0; ii < result.length; ii++ ) {
			if (result[ii] == null)
				continue;
			
				if (result[ii] instanceof MigrationPropertyGroupObject) {
					J2CUIPluginConstants.debug("instance of   MigrationPropertyGroupObject "+ii);
					MigrationPropertyGroupObject popgp = (MigrationPropertyGroupObject)result[ii];
					J2CUIPluginConstants.debug(ii+":name="+popgp.getName());
					if( popgp.getChildren() != null ) {
						IDialogSettings aNode = aRoot.addNewSection(popgp.getDisplayString(post));
                         // The group's status section is created under the new section before its
                         // children are written into it.
                         handleStatus(aNode, popgp);

						  J2CMigrationStore.writeProperty(aNode, popgp.getChildren());
					}else { 
						 // store the name under a key chosen by the group type
						 int type = popgp.getType();
						 String name = null;
						 // Type 0 picks the MCF label, 1 the InteractionSpec label and 2 the
						 // ConnectionSpec label, and the group's name is the stored value.
						 if (type == 0) {
							name = J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_MCF;
						}else if (type == 1) {
							name = J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_INTERACTIONSPEC;
						 }else if (type == 2) {
							 name = J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_CONNECTIONSPEC;
						 }
						 aRoot.put(name,popgp.getName());
                          handleStatus(aRoot, popgp);
					}
				}  else if (result[ii] instanceof MigrationResourceAdapterObject) {
  						J2CUIPluginConstants.debug("instance of   MigrationResourceAdapterObject "+ii);

  						MigrationResourceAdapterObject ra = (MigrationResourceAdapterObject)result[ii];
                        J2CUIPluginConstants.debug("status :"+ii+" "+ra.getCompletedStatus(true) + ": "+ra.getDisplayString(post));
						// Only adapters without children are written; an adapter with children
						// adds nothing to the node.
						if ( ra.getChildren() == null) {
							J2CUIPluginConstants.debug(ii + ": new section :>>" + ra.getDisplayString(post));
							IDialogSettings actionstemp = aRoot.addNewSection(ra.getDisplayString(post));
							J2CMigrationStore.writeRA(actionstemp, ra);			
						}
						
				} else if (result[ii] instanceof MigrationJNDIObject) {
  						J2CUIPluginConstants.debug("instance of   MigrationJNDIObject "+ii);
  						MigrationJNDIObject jndi_ = (MigrationJNDIObject)result[ii];
  						J2CUIPluginConstants.debug(ii+ "jndi_=" + jndi_.getName());
  						J2CUIPluginConstants.debug(ii+ "jndi_=" + jndi_.getDisplayString(post));
                        // The key is the JNDI label plus the index, so a JNDI object at index 2 is
                        // stored under the label followed by "2".
                        aRoot.put(J2CMigrationMessages
						  .MIGRATION_WIZARDS_LABEL_JNDI_NAME+ii, jndi_.getName());
                        handleStatus(aRoot, jndi_);
				}  else 
				
				if (result[ii] instanceof IPropertyGroup) {
  						J2CUIPluginConstants.debug("instance of   IPropertyGroup "+ii);
    				IPropertyGroup gp = (IPropertyGroup) result[ii];
    				J2CUIPluginConstants.debug(ii+":properryGroup property :>>" + gp.getName());
					// A group whose property list is null writes only debug output; an empty list
					// still creates an empty section.
					if ((gp).getProperties() != null ) {
						IDialogSettings actionstemp = aRoot.addNewSection(gp.getName());
						J2CMigrationStore.writePropertyGroup(actionstemp, gp);
					}
					else {
						 J2CUIPluginConstants.debug(ii+":name:"+gp.getName()+":"+gp.getDisplayName()+":"+gp.getID());
					} 
				}else	
				   if(result[ii] instanceof BaseSingleValuedProperty) {
					  J2CUIPluginConstants.debug("none of instance: assume baseSinglevaluedproperty"+ii);;
					  BaseSingleValuedProperty sp = (BaseSingleValuedProperty)result[ii];
					  J2CUIPluginConstants.debug(sp.getName()+":"+sp.getValueAsString());
					  // The value is stored only when its string form is non-null; the validation
					  // message is checked and stored separately.
					  if(sp.getValueAsString() != null )
						  aRoot.put(sp.getName(), sp.getValueAsString());
						if(sp.getValidationMessage() != null ){
							// The validation message is keyed by "Status" plus the index.
							aRoot.put(J2CMigrationStore.status+ii,sp.getValidationMessage());
						}
				   
				   } else {
					   J2CUIPluginConstants.debug(ii+":none of instance:"+result[ii].toString());
				   }
	 }
}


/**
 * Writes the data types of an input or output node. Data type objects become sections with their
 * own status, or leaves keyed "Name" plus the index. Other MigrationBaseObject elements become
 * sections without a status section, or leaves whose key is only the index, such as "5". For those
 * leaves the completed-status message goes under "Status" plus the index instead of through
 * handleStatus.
 */
public static void writeType(IDialogSettings aTypeNode,
Object [] result) throws Exception {

	for ( int ii=0; ii < result.length; ii++ ) {
		if (result[ii] == null)
			continue;
		// This branch must stay first: data type objects are passed to handleStatus, so they are
		// MigrationBaseObject too, and the generic branch below would otherwise take them.
		if(result[ii] instanceof MigrationDataTypeObject) {
				
             	MigrationDataTypeObject dtype = (MigrationDataTypeObject)result[ii];
				 J2CUIPluginConstants.debug("displayname=" + dtype.getDisplayString(post));
				if (dtype.getChildren() != null ) {
					    IDialogSettings actionstemp = aTypeNode.addNewSection(dtype.getDisplayString(post));
                        handleStatus(actionstemp, dtype);
					    J2CMigrationStore.writeType(actionstemp, dtype.getChildren());
				} else { 
					 aTypeNode.put("Name"+ii, dtype.getDisplayString(post));
                     handleStatus(aTypeNode, dtype);
				}
		}

        else if (result[ii] instanceof MigrationBaseObject) {
                MigrationBaseObject dtype = (MigrationBaseObject)result[ii];
                 J2CUIPluginConstants.debug("status="+dtype.getCompletedStatus(true));
                 if (dtype.getChildren() != null ) {
                        IDialogSettings actionstemp = aTypeNode.addNewSection(dtype.getDisplayString(post));
                        J2CMigrationStore.writeType(actionstemp, dtype.getChildren());
        
                 } else {
                         aTypeNode.put(ii+ "", dtype.getDisplayString(post));
                         // The message is written only when both the completed status and its
                         // message are non-null.
                         if((dtype.getCompletedStatus(true) != null)&&(dtype.getCompletedStatus(true).getMessage() != null))
                         	aTypeNode.put("Status"+ii, dtype.getCompletedStatus(true).getMessage());
                 }
        }

    }
}

protected static void handlePreOrPostStatus(boolean preOrPost, IDialogSettings aNode, MigrationBaseObject obj) {
	// Writes the pre or post status of obj into the "Status-<aNode name>" child of aNode, creating
	// that section only when something is written. A null or OK status writes nothing. A
	// multi-status with a child array writes one key per non-null child: prefix, colon, severity
	// word and child index. Any other status writes a single key with no index, such as
	// "PreStatus:warning". A multi-status whose getChildren() is null therefore takes the
	// single-key path.
	String preorpostString = null;
	// An existing status section is reused, so the pre and post messages, and those of every leaf
	// written into the same node, end up together.
	IDialogSettings statusnode = aNode.getSection(status + "-" + aNode.getName());
	IStatus statuspreorpost = obj.getStatus(preOrPost);
	J2CUIPluginConstants.debug("status=" + preOrPost + ":prepoststatus=" + statuspreorpost);
	if ( statuspreorpost != null) {
        if (!statuspreorpost.isOK()) {
         	  if ((statuspreorpost.isMultiStatus()) && (statuspreorpost.getChildren() != null)){
         	  	IStatus[] childStatuses = statuspreorpost.getChildren();
              	// The index is the position in the child array, so a null child leaves a gap:
              	// children [error, null, info] give "PostStatus:error0" and
              	// "PostStatus:information2".
              	for (int k=0; k<childStatuses.length; k++) {
              		preorpostString = null;
              		StringBuffer prefix = new StringBuffer();
              		if(childStatuses[k] != null) {
              			if(statusnode == null) {
              				statusnode = aNode.addNewSection(status + "-" + aNode.getName());
              			}
		                 preorpostString = childStatuses[k].getMessage();
                  	 J2CUIPluginConstants.debug(k +":" + preorpostString);

              	 	// This branch tests against post and the single-status branch tests against
              	 	// pre; both give PostStatus for true and PreStatus for false.
              	 	if(preOrPost == post) {
             	 		prefix = prefix.append(poststatus);
              	 	}else {
              	 		prefix = prefix.append(prestatus);
             	 	}
    	
             		prefix = prefix.append(":");
             		// Severity values follow IStatus: 4 is ERROR, 2 WARNING and 1 INFO. Any other
             		// value, such as CANCEL, leaves the key ending in a bare colon. The severity
             		// is read from each child status, for example "PostStatus:error0" and
             		// "PostStatus:warning1".
             		int sev= childStatuses[k].getSeverity();
             		if (sev == IStatus.ERROR) {
	                		prefix = prefix.append(error_s);
	                	}
	                	else if (sev == IStatus.WARNING) {
	        	        		prefix = prefix.append(warning_s);
	                		}
	        		else if (sev == IStatus.INFO) {
	                      	prefix = prefix.append(info_s);
	             		}
	                		statusnode.put(prefix.toString() + k, preorpostString);
              		}
              	}
                 	
          }
          else {
          	  preorpostString = null;
          	  StringBuffer prefix = new StringBuffer();
         	  preorpostString = statuspreorpost.getMessage();
         	  J2CUIPluginConstants.debug(preorpostString);
          	  if(preOrPost == pre) {
      	 		prefix = prefix.append(prestatus);
         	  }else {
         		prefix = prefix.append(poststatus);
        	  }
	
         	  prefix = prefix.append(":");
         	  int sev= statuspreorpost.getSeverity();
         	  if (sev == IStatus.ERROR) {
         		prefix = prefix.append(error_s);
         	  }
         	  else if (sev == IStatus.WARNING) {
        		prefix = prefix.append(warning_s);
         	  }
        	  else if (sev == IStatus.INFO) {
              	prefix = prefix.append(info_s);
             	}
             	// The section is created only here, after a non-OK status has been found.
             	if(statusnode == null) {
		                 statusnode = aNode.addNewSection(status + "-" + aNode.getName());
		              	     	
		         }
		         statusnode.put(prefix.toString(), preorpostString);
          }
	}
	}
}
protected static void handleStatus(IDialogSettings aNode, MigrationBaseObject obj) {
	// The pre status is written first, then the post status, into the same status section of
	// aNode.
	handlePreOrPostStatus(pre, aNode, obj);
	handlePreOrPostStatus(post, aNode, obj);
}

protected static void handleStatus1(IDialogSettings aNode, MigrationBaseObject obj) {
	// Produces the same keys as handleStatus but with both statuses handled inline, the post
	// status first and the pre status second. It shares one lazily created "Status-<aNode name>"
	// section between them.
	String postString = null;
	String preString = null;

	IDialogSettings statusnode = aNode.getSection(status + "-" + aNode.getName());
	IStatus statusp = obj.getStatus(post);
	IStatus statuspre = obj.getStatus(pre);
	J2CUIPluginConstants.debug("status=" + pre + ":prestatus=" + statuspre);
	J2CUIPluginConstants.debug("status+" + post + ":poststatus=" + statusp);
	// Post status: the same multi-status and single-status rules as in handlePreOrPostStatus, with
	// the PostStatus prefix fixed.
	if ( statusp != null) {
	        if (!statusp.isOK()) {
              	  if ((statusp.isMultiStatus()) && (statusp.getChildren() != null)){
              	  	IStatus[] childStatuses = statusp.getChildren();
     		      	for (int k=0; k<childStatuses.length; k++) {
                   		postString = null;
                       	StringBuffer prefix = new StringBuffer();
                   	if(childStatuses[k] != null) {
	              			if(statusnode == null) {
	                                 statusnode = aNode.addNewSection(status + "-" + aNode.getName());
	              			}
		                        postString = childStatuses[k].getMessage();
                        		J2CUIPluginConstants.debug(k +":" + postString);

                   		prefix = prefix.append(poststatus);
                                prefix = prefix.append(":");
             			int sev= childStatuses[k].getSeverity();
            			if (sev == IStatus.ERROR) {
	                		prefix = prefix.append(error_s);
                        	}
                        	else if (sev == IStatus.WARNING) {
                                prefix = prefix.append(warning_s);
                		}
                		else if (sev == IStatus.INFO) {
                              	prefix = prefix.append(info_s);
                     		}
                     		statusnode.put(prefix.toString() + k, postString);
                   		}
        	        }
        
	          }
	          else {
                	  postString = null;
                	  StringBuffer prefix = new StringBuffer();
                	  postString = statusp.getMessage();
                	  J2CUIPluginConstants.debug(postString);
   		      	  prefix = prefix.append(poststatus);
                	  prefix = prefix.append(":");
                 	  int sev= statusp.getSeverity();
                 	  if (sev == IStatus.ERROR) {
                		prefix = prefix.append(error_s);
                	  }
                	  else if (sev == IStatus.WARNING) {
                		prefix = prefix.append(warning_s);
                	  }
                	  else if (sev == IStatus.INFO) {
                      	prefix = prefix.append(info_s);
                     	}
                     	if(statusnode == null) {
		                  	statusnode = aNode.addNewSection(status + "-" + aNode.getName());	              	 	
                	}
                	statusnode.put(prefix.toString(), postString);
          	}
	}
	}
        // Pre status: the same rules again, with the PreStatus prefix fixed.
        if ( statuspre != null) {
	        if (!statuspre.isOK()) {
              	  if ((statuspre.isMultiStatus()) && (statuspre.getChildren() != null)){
                        IStatus[] childStatuses = statuspre.getChildren();
              	 	for (int k=0; k<childStatuses.length; k++) {
                 		preString = null;
                 		StringBuffer prefix = new StringBuffer();
                   		if(childStatuses[k] != null) {
                     			if(statusnode == null) {
                            			statusnode = aNode.addNewSection(status + "-" + aNode.getName());
                     			}
                       			preString = childStatuses[k].getMessage();
                         		J2CUIPluginConstants.debug(k +":" + preString);

                  		prefix = prefix.append(prestatus);
                               	prefix = prefix.append(":");
             			int sev= childStatuses[k].getSeverity();
            			if (sev == IStatus.ERROR) {
	                		prefix = prefix.append(error_s);
                        	}
                        	else if (sev == IStatus.WARNING) {
                                prefix = prefix.append(warning_s);
                		}
                		else if (sev == IStatus.INFO) {
                              	prefix = prefix.append(info_s);
                     		}
                     		statusnode.put(prefix.toString() + k, preString);
                   		}
        	               }
        	
	          }
	          else {
                	  preString = null;
                	  StringBuffer prefix = new StringBuffer();
                	  preString = statuspre.getMessage();
                	  J2CUIPluginConstants.debug(preString);
   		      	  prefix = prefix.append(prestatus);
                	  prefix = prefix.append(":");
                 	  int sev= statuspre.getSeverity();
                 	  if (sev == IStatus.ERROR) {
                		prefix = prefix.append(error_s);
                	  }
                	  else if (sev == IStatus.WARNING) {
                		prefix = prefix.append(warning_s);
                	  }
                	  else if (sev == IStatus.INFO) {
                      	prefix = prefix.append(info_s);
                     	}
                     	if(statusnode == null) {
		                  	statusnode = aNode.addNewSection(status + "-" + aNode.getName());	              	 	
                	}
                	statusnode.put(prefix.toString(), preString);
          	}
	}
	}
}

protected static void writeMethodAttr(IDialogSettings aAttrNode,
Object [] result) throws Exception {

	// Writes a method's input, output and spec settings. IO objects with children become sections
	// filled by writeType. A childless IO object is only logged. Property groups with children
	// become sections filled by writeProperty. Childless groups become either an empty section,
	// for the four spec names, or a "name" plus index key holding the group's name.
	for ( int ii=0; ii < result.length; ii++ ) {
		if (result[ii] == null)
			continue;
		if(result[ii] instanceof MigrationIOObject) {
			   	// input or output node
			   	MigrationIOObject io = (MigrationIOObject)result[ii];
				J2CUIPluginConstants.debug(ii + ": property :>>" + io.getDisplayString(post));
				if (io.getChildren() != null) { 
				   IDialogSettings actionstemp = aAttrNode.addNewSection(io.getDisplayString(post));
				   // An IO node displayed as "Input" gets a second nested "Input" section, so
				   // input types sit at Input/Input while other IO nodes hold their types
				   // directly.
				   if (io.getDisplayString(post).equals("Input")) {
				   		actionstemp = actionstemp.addNewSection(io.getDisplayString(post));
				   }

                   // The status goes into the innermost section, which for "Input" is the nested
                   // one.
                   handleStatus(actionstemp, io);
				   J2CMigrationStore.writeType(actionstemp, io.getChildren());

				}else {
					J2CUIPluginConstants .debug(ii + "should not come here :>>" +io.getDisplayString(post));					
				}
			 		     }
		else if (result[ii] instanceof MigrationPropertyGroupObject) {
				MigrationPropertyGroupObject prop = (MigrationPropertyGroupObject)result[ii];
				J2CUIPluginConstants.debug(ii + ":MigrationPropertyGroupObject property :>>" + prop.getDisplayString(post));
				if (prop.getChildren() != null) {
					IDialogSettings actionstemp = aAttrNode.addNewSection(prop.getDisplayString(post));
                    handleStatus(actionstemp, prop);

					J2CMigrationStore.writeProperty(actionstemp, prop.getChildren());
				}else {
					 J2CUIPluginConstants.debug(ii + ":MigrationPropertyGroupObject property :>>" + prop.getDisplayString(post));
					 // A matching spec group gets a section whose only content is its status
					 // section.
					 if (prop.getDisplayString(post).equals(J2CMigrationStore.CICS_CSpecName) || prop.getDisplayString(post).equals(J2CMigrationStore.CICS_ISpecName) || prop.getDisplayString(post).equals(J2CMigrationStore.IMS_CSpecName)|| prop.getDisplayString(post).equals(J2CMigrationStore.IMS_ISpecName) ) {	
							 J2CUIPluginConstants.debug(ii + ": new section :>>" + prop.getDisplayString(post));
							 IDialogSettings actionstemp = aAttrNode.addNewSection(prop.getDisplayString(post));
                             handleStatus(actionstemp, prop);
                     	 //create a section instead
					 }
					 else {
					   aAttrNode.put("name"+ii, prop.getName());
                       handleStatus(aAttrNode, prop);
                     }
				}		
		}
	}

}
protected static void writeMethod(IDialogSettings aMethodNode,
MigrationMethodObject [] result) throws Exception {

	// Methods with children become sections named by their display strings and filled by
	// writeMethodAttr. Leaf methods store their display string under "Name" plus the index. Null
	// entries are skipped, and a null array throws NullPointerException on result.length.
	for ( int ii=0; ii < result.length; ii++ ) {
		MigrationMethodObject prop = result[ii];
		if (prop == null)
			continue;

		if (prop.getChildren() != null) { 
			   J2CUIPluginConstants.debug(ii + ": new section :>>"
			 + prop.getDisplayString(post));
		   IDialogSettings actionstemp = aMethodNode.addNewSection(prop.getDisplayString(post));
           handleStatus(actionstemp, prop);

		   J2CMigrationStore.writeMethodAttr(actionstemp, prop.getChildren());

		}else {
			J2CUIPluginConstants.debug(ii + ": property :>>" + prop.getDisplayString(post));
			aMethodNode.put("Name"+ii, prop.getDisplayString(post));
            handleStatus(aMethodNode, prop);
		}
	}
}
public static void writeRA(IDialogSettings aNode, MigrationResourceAdapterObject ra) throws Exception {
	// Stores the adapter's display string under the RA label; a null adapter leaves aNode
	// unchanged, and no status is written here.
	J2CUIPluginConstants.debug("writeRA");
	if(ra != null) {
		aNode.put(J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_RA,ra.getDisplayString(post));
	}
}
public static void writeService(IDialogSettings aRoot,
	Object[] result ) throws Exception {
	// Writes a service's children. Connections with children become sections filled by
	// writeProperty; their status is not written and childless connections add nothing. Generated
	// artifacts with children become sections with status, filled by writeBean. Childless
	// artifacts store the project name under the migrated-artifacts label, with their status
	// written under aRoot.
	J2CUIPluginConstants.debug("writeService:info.length="+result.length);

  	for ( int ii=0; ii < result.length; ii++ ) {
		Object aItem = result[ii];
		if (aItem == null)
			continue;
		if(aItem instanceof MigrationConnectionObject) {
 	 		MigrationConnectionObject con = (MigrationConnectionObject)aItem;
 			J2CUIPluginConstants .debug(ii + ": con :>>" + con.getDisplayString(post));

 			if (con.getChildren() != null) {
 			     IDialogSettings actionstemp = aRoot.addNewSection(con.getDisplayString(post));
 			     J2CMigrationStore.writeProperty(actionstemp,con.getChildren());
 				 // The connection's JNDI object is only logged here; JNDI entries are stored when
 				 // they appear among the children handed to writeProperty.
 				 if(con.getJNDI() != null) {
 					 J2CUIPluginConstants .debug(ii + ": jndi :>>" + con.getJNDI().getName());
 				 }
				
			 }
 		}else if (aItem instanceof MigrationGeneratedArtifactsObject) {
					MigrationGeneratedArtifactsObject bean = (MigrationGeneratedArtifactsObject)aItem;
					J2CUIPluginConstants .debug(ii + ": bean :>>" 
						+ bean.getDisplayString(post));

					if ((bean).getChildren() != null) {
				  	    IDialogSettings actionstemp = aRoot.addNewSection(bean.getDisplayString(post));
                        handleStatus(actionstemp, bean);

					    J2CMigrationStore.writeBean(actionstemp, bean.getChildren());	 					    		 	
					}else {
	       					aRoot.put(MigrationPlugin.getResourceString(
						"MIGRATION_WIZARDS_LABEL_MIGRATED_ARTIFACTS"),bean.getProjectName());
						handleStatus(aRoot, bean);
					}
       	    }    
   	}
}


public static void write(ArrayList result, String filename) throws Exception {

	// A null list returns before any settings are touched, so no section is created and rootMig
	// keeps its old value.
	if(result == null) return;
	J2CUIPluginConstants .debug("begin saving to:" + filename + ">>no of elements "+ result.size());
	
	try {
    		// Otherwise roots are written in list order into a new "Migration" section, and that
    		// section alone is saved. Each element must be a MigrationRootObject or the cast
    		// throws ClassCastException. Exceptions are rethrown unchanged, with a stack trace
    		// printed only in debug mode.
    		IDialogSettings root = J2CMigrationStore.getMigrationSection();
    		J2CMigrationStore.rootMig = root;
        
		for ( int ii=0; ii < result.size(); ii++ ) {
			MigrationRootObject aItem = (MigrationRootObject)result.get(ii);
			if (aItem == null)
				continue;

			// Service roots become a section named by the root's name rather than its display
			// string and are filled by writeService. Childless roots add only their status to the
			// Migration section itself, inside "Status-Migration".
			if(aItem instanceof MigrationServiceObject) {
				J2CUIPluginConstants .debug("instance of   MigrationServiceObject ");

				MigrationServiceObject aServiceObj = (MigrationServiceObject)aItem;
				if (aServiceObj.getChildren() != null) {
 						 J2CUIPluginConstants .debug(ii + ": new section :>>"
						 	 + aItem.getName());
					IDialogSettings actionTemp = root.addNewSection(aItem.getName());
                                      	handleStatus(actionTemp, aItem);
					J2CMigrationStore.writeService(actionTemp, aItem.getChildren());				
				}else {
					J2CUIPluginConstants .debug(ii + ": property :>>" + aItem.getName());
					handleStatus(root, aItem);
				}				
			} else if (aItem instanceof MigrationDataBindingObject) {
					J2CUIPluginConstants .debug("instance of MigrationDataBindingObject ");

		                MigrationDataBindingObject aBinding = (MigrationDataBindingObject)aItem;
		                if (aBinding.getChildren() != null) {
						J2CUIPluginConstants .debug(ii + ": new section :>>"
					 	+ aItem.getName());
						IDialogSettings actionTemp = root.addNewSection(aItem.getName());
                        handleStatus(actionTemp, aItem);
						J2CMigrationStore.writeBean(actionTemp, aBinding.getChildren());
	       	         }else {
				  	J2CUIPluginConstants .debug(ii + ": property :>>" + aItem.getName());
				handleStatus(root, aItem);

		        }										
			} 
		}
		J2CUIPluginConstants .debug("saving to file ["+filename+"]");
		// Only the Migration section and its subtree are written to filename.
		root.save(filename);
	}catch (Exception e) {
		if(J2CUIPluginConstants.isDebug_)
			e.printStackTrace();
		throw e;
	}	 
}

public static void setWSDLComponent(String name)
{
	// Stores the section name that the three-argument write uses for an empty result; it stays set
	// for later saves until changed, and null or blank means "AdditionalInfo".
	wsdlComponent = name;
}

public static void write(ArrayList result, String filename, String errorMsg) throws Exception {

	// Works like the two-argument write, except that a null or empty list still produces a file.
	// In that case the file holds a placeholder section with empty "Connection" and "Java
	// resources" sections and an "AdditionalInfo" section whose "AdditionalInfo" key holds
	// errorMsg. Even a null list here creates the Migration section and sets rootMig.
	if(result != null) 
		J2CUIPluginConstants .debug("begin saving to:" + filename + ">>no of elements "+ result.size());
	
	try {
    		IDialogSettings root = J2CMigrationStore.getMigrationSection();
    		J2CMigrationStore.rootMig = root;
		if (result == null || result.size() == 0) {
			String section = "AdditionalInfo";
			// A blank name falls back: wsdlComponent "  " trims to length 0, so the placeholder
			// path becomes AdditionalInfo/AdditionalInfo with key AdditionalInfo.
			if ((wsdlComponent != null) && (wsdlComponent.trim().length() >0)) {
				section = wsdlComponent;
			}
			IDialogSettings errsection = root.addNewSection(section);
			errsection.addNewSection("Connection");
			errsection.addNewSection("Java resources");
			IDialogSettings infoSection = errsection.addNewSection("AdditionalInfo");
			infoSection.put("AdditionalInfo", errorMsg);

        	 } else {
		// Non-empty lists go through the same loop as the two-argument write.
		for ( int ii=0; ii < result.size(); ii++ ) {
			MigrationRootObject aItem = (MigrationRootObject)result.get(ii);
			if (aItem == null)
				continue;

			if(aItem instanceof MigrationServiceObject) {
				J2CUIPluginConstants .debug("instance of   MigrationServiceObject ");

				MigrationServiceObject aServiceObj = (MigrationServiceObject)aItem;
				if (aServiceObj.getChildren() != null) {
 						 J2CUIPluginConstants .debug(ii + ": new section :>>"
						 	 + aItem.getName());
					IDialogSettings actionTemp = root.addNewSection(aItem.getName());
                                      	handleStatus(actionTemp, aItem);
					J2CMigrationStore.writeService(actionTemp, aItem.getChildren());				
				}else {
					J2CUIPluginConstants .debug(ii + ": property :>>" + aItem.getName());
					handleStatus(root, aItem);
				}				
			} else if (aItem instanceof MigrationDataBindingObject) {
					J2CUIPluginConstants .debug("instance of MigrationDataBindingObject ");

		                MigrationDataBindingObject aBinding = (MigrationDataBindingObject)aItem;
		                if (aBinding.getChildren() != null) {
						J2CUIPluginConstants .debug(ii + ": new section :>>"
					 	+ aItem.getName());
						IDialogSettings actionTemp = root.addNewSection(aItem.getName());
                        handleStatus(actionTemp, aItem);
						J2CMigrationStore.writeBean(actionTemp, aBinding.getChildren());
	       	         }else {
				  	J2CUIPluginConstants .debug(ii + ": property :>>" + aItem.getName());
				handleStatus(root, aItem);

		        }										
			} 
		}
		}
		J2CUIPluginConstants .debug("saving to file ["+filename+"]");
		root.save(filename);
	}catch (Exception e) {
		// The stack trace is printed whether or not debug mode is on, and the exception thrown
		// afterwards has no message or cause, so callers see only that the save failed.
		e.printStackTrace();
		throw new Exception();
	}	 
	}	

}
