/*
 * Builds the IMS managed connection factory page of a resource adapter customization form by
 * sorting the adapter's connection factory properties into nested groups. A TCP/IP group and a
 * local-option group are created and added first, and an SSL group is nested inside the TCP/IP
 * group. Each known property is matched by name, case-insensitively, and rebuilt with its own
 * label, description and flags (required, expert, enabled, hidden). It is then placed at a fixed
 * index in the TCP/IP, SSL or main list. Any other property is passed through unchanged to the
 * main list. The three lists are attached to their groups only after the loop.
 */
package com.ibm.j2c.ui.racustomization.ims;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.racustomization.plugin.RACustomizationPlugin;
import com.ibm.j2c.ui.racustomization.properties.BooleanPropertyGroup;
import com.ibm.j2c.ui.racustomization.properties.MnemonicsProperty;
import com.ibm.j2c.ui.racustomization.properties.RACustomizationPropertyGroup;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.api.PropertyHelper;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * MCF for IMS customization form.
 *         Specifies how the various managed connection factory properties are grouped and shown.
 *
 */
public abstract class MCFCustomPropertyGroup_IMS extends RACustomizationPropertyGroup {

		/**
		 * Constructor
		 * @throws CoreException
		 */
		public MCFCustomPropertyGroup_IMS() throws CoreException {
			// The first two arguments take the same message key, and the description takes its own
			// key.
			super(RACustomizationPlugin.getMessage("J2C_UI_RAC_MCPROPERTYGROUP_NAME"), //$NON-NLS-1$
					RACustomizationPlugin.getMessage("J2C_UI_RAC_MCPROPERTYGROUP_NAME"), //$NON-NLS-1$
					RACustomizationPlugin.getMessage("J2C_UI_RAC_MCPROPERTYGROUP_DESC")); //$NON-NLS-1$
		}

	 	/**
	 	 * Fills this group from the descriptor's managed connection factory properties, looked up
	 	 * by getClassName(). A null descriptor leaves the group empty.
	 	 */
	 	protected void initializePropertyGroup(IResourceAdapterDescriptor ra) throws CoreException {

		  if (ra == null)
		    return; 

		
		  // Reused across loop iterations; it holds the descriptor built for the current property
		  // only after one of the named branches has assigned it.
		  BaseSingleValuedProperty propertyDescriptor = null; 
		  // The TCP/IP and local groups share the radio-button ID, while the SSL group gets the
		  // checkbox ID, and each passes a different pattern of the three boolean flags.
		  BooleanPropertyGroup tcpip = new BooleanPropertyGroup("TCPIPGroup", RACustomizationPlugin. //$NON-NLS-1$
				  getMessage("J2C_UI_RAC_IMS_TCPIP"), //$NON-NLS-1$
				  RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_TCPIP_DESC"),true, false, true);	 //$NON-NLS-1$
		  tcpip.assignID("com.ibm.j2c.ui.racustomization.radiobutton_property_group"); //$NON-NLS-1$
		  
		  
		  BooleanPropertyGroup ssl = new BooleanPropertyGroup("SSLEnabledGroup", RACustomizationPlugin. //$NON-NLS-1$
				  getMessage("J2C_UI_RAC_IMS_SSL"), //$NON-NLS-1$
				  RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_SSL_DESC"),false, true, false); //$NON-NLS-1$
		  ssl.assignID("com.ibm.j2c.ui.racustomization.checkbox_property_group"); //$NON-NLS-1$
		  
		  
		  BooleanPropertyGroup local = new BooleanPropertyGroup("LocalOptionGroup", RACustomizationPlugin. //$NON-NLS-1$
				  getMessage("J2C_UI_RAC_IMS_LOCAL_OPTION"), //$NON-NLS-1$
				  RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_LOCAL_OPTION_DESC"),false, false, true); //$NON-NLS-1$
		  local.assignID("com.ibm.j2c.ui.racustomization.radiobutton_property_group"); //$NON-NLS-1$
		  
		  // The TCP/IP and local groups are added before any property is read, so a null property
		  // list still leaves both groups in place, empty.
		  addProperty(tcpip);
		  addProperty(local);
		   	
		// The SSL group is deliberately not added here; it reaches the form only as a child of the
		// TCP/IP group.
		List properties= ra.getManagedConnectionFactoryProperties(getClassName()).getProperties();	
		if(properties == null)
			 return;
		  
		  // Three staging lists collect rebuilt descriptors so they can be placed by index and
		  // attached to their groups in one step after the loop.
		  ArrayList tcpipGroup = new ArrayList();
		  ArrayList mainGroup = new ArrayList();
		  ArrayList sslGroup = new ArrayList();
		  String pName = ""; //$NON-NLS-1$
	
		  for (int i=0; i<properties.size(); i++) {
			  IPropertyDescriptor property =  (IPropertyDescriptor)properties.get(i);
			  // Multi-valued properties skip all matching and go straight to the main list
			  // unchanged.
			  if(PropertyHelper.isSingleValuedProperty(property)) {

				  ISingleValuedProperty svp = (ISingleValuedProperty)property;
				  pName = svp.getName();
				  Class classType = svp.getPropertyType().getType();
		
				  // Matching ignores case, so a property named "hostname" or "HOSTNAME" takes this
				  // branch too.
				  if (pName .equalsIgnoreCase("HostName")) //$NON-NLS-1$
				  { 
				 	    propertyDescriptor = createBaseSingleValuedProperty(property, pName,  //$NON-NLS-1$			 	    		
				 	    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_HOSTNAME"),  //$NON-NLS-1$
				 	    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_HOSTNAME_DESC"),   //$NON-NLS-1$
				 	    		classType, null);
				 	    propertyDescriptor.setRequired(true);
				 	    // Host name, port number and CM0Dedicated use indexes 0, 1 and 2 of the
				 	    // TCP/IP list, so they keep that order whatever order the adapter lists
				 	    // them in.
				 	    addPropertyToArrayList(tcpipGroup, 0, propertyDescriptor);
				  }
				  else if (pName .equalsIgnoreCase("PortNumber")) //$NON-NLS-1$
				  { 
					    propertyDescriptor = createBaseSingleValuedProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_PORTNUMBER"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_PORTNUMBER_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setRequired(true);
				 	    addPropertyToArrayList(tcpipGroup, 1, propertyDescriptor);
				  }
				  else if (pName .equalsIgnoreCase("CM0Dedicated")) //$NON-NLS-1$
				  { 
					    propertyDescriptor = createBaseSingleValuedProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_CM0DEDICATED"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_CM0DEDICATED_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setExpert(true);
					    addPropertyToArrayList(tcpipGroup, 2, propertyDescriptor);
				  }
				  else if (pName.equalsIgnoreCase("SSLEnabled")) //$NON-NLS-1$
				  { 
					    propertyDescriptor = createBaseSingleValuedProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_SSL"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_SSL_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setExpert(true);
					    // SSL starts switched off, and because a value is now set, the adapter's
					    // own value is not copied over it below.
					    propertyDescriptor.setValue(Boolean.FALSE);
					    addPropertyToArrayList(sslGroup, 0, propertyDescriptor);
				  }
				  else if (pName.equalsIgnoreCase("SSLKeyStoreName")) //$NON-NLS-1$
				  { 
					    propertyDescriptor = createBaseSingleValuedProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_KEYSTORE_NAME"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_KEYSTORE_NAME_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setExpert(true);
					    // Every SSL detail field below SSLEnabled is created disabled, and a
					    // disabled field never receives the adapter's current value in the copy
					    // step after the branches.
					    propertyDescriptor.setEnabled(false);
					    addPropertyToArrayList(sslGroup, 1, propertyDescriptor);
				  }
				  else if (pName.equalsIgnoreCase("SSLKeyStorePassword")) //$NON-NLS-1$
				  { 
					    propertyDescriptor = createBaseSingleValuedProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_KEYSTORE_PASSWORD"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_KEYSTORE_PASSWORD_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setExpert(true);
					    propertyDescriptor.setEnabled(false);
					    // Both store passwords are hidden as well as disabled, and so is the
					    // default password in the main list.
					    propertyDescriptor.setHidden(true);
					    addPropertyToArrayList(sslGroup, 2, propertyDescriptor);
				  }
				  else if (pName.equalsIgnoreCase("SSLTrustStoreName")) //$NON-NLS-1$
				  { 
					    propertyDescriptor = createBaseSingleValuedProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_TRUSTSTORE_NAME"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_TRUSTSTORE_NAME_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setExpert(true);
					    propertyDescriptor.setEnabled(false);
					    addPropertyToArrayList(sslGroup, 3, propertyDescriptor);
				  }
				  else if (pName.equalsIgnoreCase("SSLTrustStorePassword")) //$NON-NLS-1$
				  { 
					    propertyDescriptor = createBaseSingleValuedProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_TRUSTSTORE_PASSWORD"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_TRUSTSTORE_PASSWORD_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setExpert(true);
					    propertyDescriptor.setEnabled(false);
					    propertyDescriptor.setHidden(true);
					    addPropertyToArrayList(sslGroup, 4, propertyDescriptor);
				  }
				  else if (pName.equalsIgnoreCase("SSLEncryptionType")) //$NON-NLS-1$
				  { 
					    propertyDescriptor = createBaseSingleValuedProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_ENCRYPTION_TYPE"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_ENCRYPTION_TYPE_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setExpert(true);
					    // Encryption type is limited to two choices, and its default is values[0],
					    // "Weak".
					    String[] values = new String[] {"Weak","Strong"}; //$NON-NLS-1$ //$NON-NLS-2$
					    ((BaseSingleValuedProperty)propertyDescriptor).setValidValues((Object[])values);
					    ((BaseSingleValuedProperty)propertyDescriptor).setDefaultValue(values[0]);
					    propertyDescriptor.setEnabled(false);
					    addPropertyToArrayList(sslGroup, 5, propertyDescriptor);
				  }
				  else if (pName.equalsIgnoreCase("IMSConnectName")) //$NON-NLS-1$
				  { 
					    propertyDescriptor = createBaseSingleValuedProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_CONNECTION_NAME"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_CONNECTION_NAME_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setRequired(true);
					    propertyDescriptor.setEnabled(false);
					    // The connection name goes straight into the local-option group rather
					    // than a staging list, so it is the only property placed without an index.
					    // It is marked required even though it starts disabled.
					    local.addProperty(propertyDescriptor);
				  }
				  else if (pName.equalsIgnoreCase("UserName")) //$NON-NLS-1$
				  { 
					    propertyDescriptor = createBaseSingleValuedProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_DEFAULT_USER_NAME"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_DEFAULT_USER_NAME_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setExpert(true);
				 	    // Main-list indexes run from 0 (TraceLevel) through 7 (the MFS XMI URI),
				 	    // so the known main properties keep that order.
				 	    addPropertyToArrayList(mainGroup, 1, propertyDescriptor);
				  }
				  else if (pName.equalsIgnoreCase("Password")) //$NON-NLS-1$
				  {
					    propertyDescriptor = createBaseSingleValuedProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_DEFAULT_PASSWORD"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_DEFAULT_PASSWORD_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setExpert(true);
					    propertyDescriptor.setHidden(true);
				 	    addPropertyToArrayList(mainGroup, 2, propertyDescriptor);
				  }
				  else if (pName.equalsIgnoreCase("GroupName")) //$NON-NLS-1$
				  { 
					    propertyDescriptor = createBaseSingleValuedProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_DEFAULT_GROUP_NAME"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_DEFAULT_GROUP_NAME_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setExpert(true);
				 	    addPropertyToArrayList(mainGroup, 3, propertyDescriptor);
				  }
				  else if (pName.equalsIgnoreCase("DataStoreName")) //$NON-NLS-1$
				  { 
					    propertyDescriptor = createBaseSingleValuedProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_DATASTORENAME"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_DATASTORENAME_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setRequired(true);
				 	    addPropertyToArrayList(mainGroup, 4, propertyDescriptor);
				  }
				  else if (pName.equalsIgnoreCase("TraceLevel")) //$NON-NLS-1$
				  { 
					    // Trace level is built as a mnemonics property, so the form can show a
					    // label for each numeric level.
					    propertyDescriptor = createMnemonicsProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_TRACE_LEVEL"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_TRACE_LEVEL_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setExpert(true);
					    // Valid trace levels are the integers 0 through 3.
					    Integer[] values = new Integer[] {new Integer(0),new Integer(1),new Integer(2),new Integer(3)};
					    ((BaseSingleValuedProperty)propertyDescriptor).setValidValues((Object[])values);
					    // The adapter's default is converted through toString, so a default of "2"
					    // becomes Integer 2; a default that is not an integer string would make
					    // the Integer constructor throw NumberFormatException.
					    Object defaultValue = svp.getPropertyType().getDefaultValue();
					    if (defaultValue != null)
					    	((MnemonicsProperty)propertyDescriptor).setDefaultValue(new Integer(defaultValue.toString()));
						// The labels line up with the values by position, so label i names value
						// i: "RAS_TRACE_ENTRY_EXIT (2)" goes with Integer 2.
						ArrayList list = new ArrayList(4);
						list.add("RAS_TRACE_OFF (0)");
						list.add("RAS_TRACE_ERROR_EXCEPTION (1)");
						list.add("RAS_TRACE_ENTRY_EXIT (2)");
						list.add("RAS_TRACE_INTERNAL (3)");
						((MnemonicsProperty)propertyDescriptor).setMnemonics(list);
						// The values array is copied into a fresh list so the mnemonics and the
						// property values are two parallel lists of four entries each.
						list = new ArrayList(values.length);
						for (int j = 0; j < values.length; j++ )
							list.add(values[j]);
						((MnemonicsProperty)propertyDescriptor).setPropertyValues(list);
					    // This ID replaces whatever ID the factory method assigned, marking the
					    // descriptor as a mnemonics property.
					    propertyDescriptor.assignID("com.ibm.j2c.ui.racustomization.mnemonics_property"); //$NON-NLS-1$
				 	    addPropertyToArrayList(mainGroup, 0, propertyDescriptor);
				  }
				  else if (pName.equalsIgnoreCase("TransactionResourceRegistration")) //$NON-NLS-1$
				  { 
					    propertyDescriptor = createBaseSingleValuedProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_TRANSACTION_RESOURCE_REGISTRATION"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_TRANSACTION_RESOURCE_REGISTRATION_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setExpert(true);
					    // Registration mode is limited to "Static" or "Dynamic", and its default
					    // is set to "Dynamic".
					    String[] values = new String[] {"Static", "Dynamic"}; //$NON-NLS-1$ //$NON-NLS-2$
					    ((BaseSingleValuedProperty)propertyDescriptor).setValidValues((Object[])values);
					    ((BaseSingleValuedProperty)propertyDescriptor).setDefaultValue("Dynamic"); //$NON-NLS-1$
				 	    addPropertyToArrayList(mainGroup, 5, propertyDescriptor);
				  }
				  else if (pName.equalsIgnoreCase("MFSXMIRepositoryID")) //$NON-NLS-1$
				  { 
					    propertyDescriptor = createBaseSingleValuedProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_MFS_XMI_REPOSITORY_ID"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_MFS_XMI_REPOSITORY_ID_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setExpert(true);
				 	    addPropertyToArrayList(mainGroup, 6, propertyDescriptor);
				  }
				  else if (pName.equalsIgnoreCase("MFSXMIRepositoryURI")) //$NON-NLS-1$
				  { 
					    propertyDescriptor = createBaseSingleValuedProperty(property, pName, //$NON-NLS-1$			 			    		
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_MFS_XMI_REPOSITORY_URI"),  //$NON-NLS-1$
					    		RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_MFS_XMI_REPOSITORY_URI_DESC"),   //$NON-NLS-1$
					    		classType, null);
					    propertyDescriptor.setExpert(true);
				 	    addPropertyToArrayList(mainGroup, 7, propertyDescriptor);
				  }
				  else {
					// unknown properties are passed through unchanged
					mainGroup.add(property);
					// The continue skips the copy step below; otherwise that step would act on the
					// descriptor left over from an earlier property, or on null if this is the
					// first one.
					continue;
				  }

				  // The adapter's default is copied only when the rebuilt descriptor has none of
				  // its own, so the defaults set above ("Weak", "Dynamic", the parsed trace level)
				  // win.
				  Object value = svp.getPropertyType().getDefaultValue();
				  if (value != null && propertyDescriptor.getPropertyType().getDefaultValue() == null)
					  propertyDescriptor.setDefaultValue(value);
				  value = svp.getValue();
				  // The current value is copied only when the field is enabled and still empty.
				  // For example, SSLKeyStoreName is disabled, so its stored value is not carried
				  // over, and SSLEnabled already holds FALSE, so its stored value is ignored.
				  if (value != null && propertyDescriptor.isEnabled() && propertyDescriptor.getValue() == null)
					  propertyDescriptor.setValue(value);
				}
			  else
				  mainGroup.add(property);
		  }		  
		  // The TCP/IP entries are attached first, so the nested SSL group follows host, port and
		  // CM0Dedicated inside the TCP/IP group.
		  addPropertyToGroup(tcpipGroup, tcpip);
		  tcpip.addProperty(ssl);
		  addPropertyToGroup(sslGroup, ssl);
		  // SSLEnabled was given index 0 of the SSL list, so when that list is not empty its first
		  // entry becomes the SSL group's boolean property.
		  if (sslGroup.size() > 0)
			  ssl.setBooleanProperty((ISingleValuedProperty) sslGroup.get(0));
		  
	      // Attached last, so the main list includes every pass-through property collected over
	      // the whole loop.
	      addPropertyToGroup(mainGroup);
	 
      
	}

}
