/*
 * Builds the managed-connection-factory property group for the IMS adapter.
 * initializePropertyGroup reads the factory properties named by getClassName and runs each one
 * through customizeProperty. That call sets its display text, flags and defaults and writes a
 * group index and a position into a shared CustomizationInfo. Properties are then sorted into the
 * TCP/IP, SSL, local-option and main lists and added to the group in a fixed order, with SSL
 * nested inside TCP/IP. Subclasses override customizeProperty to change or extend this mapping.
 */
package com.ibm.j2c.ui.racustomization.internal.ims;

import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.racustomization.internal.messages.RACustomizationMessages;
import com.ibm.j2c.ui.racustomization.internal.properties.BooleanPropertyGroup;
import com.ibm.j2c.ui.racustomization.internal.properties.MnemonicsProperty;
import com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup;
import com.ibm.j2c.ui.racustomization.internal.utilities.RACustomizationHelper;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.util.ArrayList;

/*
 * Customization for IMS jaca adapter
 */
public class MCFCustomPropertyGroup_IMS extends RACustomizationPropertyGroup {
	
    /**
	 * Creates the group with the default name
	 */
	public MCFCustomPropertyGroup_IMS() throws MetadataException
	{
		// Passes the message text as the group name; the other constructor then sets the display
		// name and description.
		this(RACustomizationMessages.J2C_UI_RAC_MCPROPERTYGROUP_NAME);
	}
	
	public MCFCustomPropertyGroup_IMS(String name) throws MetadataException
	{
		// The name argument only reaches the parent; the display name is always set to the fixed
		// message text below.
		super(name);
		setDisplayName(RACustomizationMessages.J2C_UI_RAC_MCPROPERTYGROUP_NAME);
		setDescription(RACustomizationMessages.J2C_UI_RAC_MCPROPERTYGROUP_DESC);
	}
	
	/**
	 * Fills the group from the adapter's descriptor; a null descriptor, a failed read or a null
	 * property array leaves the group empty.
	 */
	protected void initializePropertyGroup(IResourceAdapterDescriptor ra) throws MetadataException
	{
		if(ra == null)
			return;

		PropertyDescriptor properties[] = null;
		try{				
			properties = RACustomizationHelper.instance().getMCFProperties(ra, getClassName()).getProperties();
		}
		catch(Exception e)
		{
			//problems reading the properties are ignored
		}
		
		if(properties == null)
			return;

		//create the group and subgroups
		//all subgroups added to it **after** all properties 
		//(which have been successfully customized)
		BooleanPropertyGroup tcpip = new BooleanPropertyGroup(
				"TCPIPGroup", RACustomizationMessages.J2C_UI_RAC_IMS_TCPIP, //$NON-NLS-1$
				RACustomizationMessages.J2C_UI_RAC_IMS_TCPIP_DESC,
				true, false, true);
		// tcpip and local are added to this group before any property, so they come first in the
		// group's order, ahead of the main list added at the end.
		tcpip.assignID("com.ibm.j2c.ui.racustomization.radiobutton_property_group");
		
		BooleanPropertyGroup ssl = new BooleanPropertyGroup(
				"SSLEnabledGroup", RACustomizationMessages.J2C_UI_RAC_IMS_SSL, //$NON-NLS-1$
				RACustomizationMessages.J2C_UI_RAC_IMS_SSL_DESC,
				false, true, false);
		ssl.assignID("com.ibm.j2c.ui.racustomization.checkbox_property_group");
		
		BooleanPropertyGroup local = new BooleanPropertyGroup(
				"LocalOptionGroup", RACustomizationMessages.J2C_UI_RAC_IMS_LOCAL_OPTION, //$NON-NLS-1$
				RACustomizationMessages.J2C_UI_RAC_IMS_LOCAL_OPTION_DESC,
				false, false, true);
		local.assignID("com.ibm.j2c.ui.racustomization.radiobutton_property_group");
		addProperty(tcpip);
		addProperty(local);
		
		//one list of properties per group, each property placed
		//at the index given by its customization
		CustomizationInfo info = new CustomizationInfo();
		ArrayList tcpipGroup = new ArrayList();
		ArrayList mainGroup = new ArrayList();
		ArrayList sslGroup = new ArrayList();
		
		for(int i=0; i < properties.length; i++)
		{			
			if(properties[i] instanceof SingleValuedPropertyImpl)
			{
				SingleValuedPropertyImpl svp = (SingleValuedPropertyImpl)properties[i];
	            // Preset to the original property because customizeProperty may swap in a
	            // different object, as TraceLevel does, and whatever is in info.pd_ afterwards is
	            // what gets placed.
	            info.pd_ = svp;
	            if(customizeProperty(svp, svp.getName(), info))
	            {
	                // Group 0 goes to the TCP/IP list, 1 to the SSL list, 2 straight into the
	                // local group with its position ignored, and any other value, such as -1, to
	                // the main list.
	                switch(info.groupIndex_)
	                {
	                case 0:
	                    // A negative position appends; otherwise the entry goes to the slot given
	                    // by info.index_, for example HostName at 0 and PortNumber at 1.
	                    if(info.index_ <0)
	                        tcpipGroup.add(info.pd_);
	                    else
	                        addPropertyToArrayList(tcpipGroup,info.index_,info.pd_);
	                    break;
	                case 1:
	                    if(info.index_ <0)
	                        sslGroup.add(info.pd_);
	                    else
	                        addPropertyToArrayList(sslGroup,info.index_,info.pd_);
	                    break;
	                case 2:
	                	local.addProperty(info.pd_);
	                    break;
	                default:
	                    if(info.index_ <0)
	                        mainGroup.add(info.pd_);
	                    else
	                        addPropertyToArrayList(mainGroup,info.index_,info.pd_);
	                }
	            }
	            else
	            	mainGroup.add(svp);
			}
			else
			{
				//if it can't be customized (i.e, not SingleValuedPropertyImpl)
				//then, just append it to the main array
				mainGroup.add(properties[i]);
			}
		}
		
		//finally, add the group and others to this property group
		addPropertyToGroup(tcpipGroup,tcpip);
		// The SSL group is nested inside TCP/IP after TCP/IP's own properties, so it follows host,
		// port and CM0Dedicated.
		tcpip.addProperty(ssl);
		addPropertyToGroup(sslGroup,ssl);
		// The first entry of the SSL list, the slot SSLEnabled is customized into, becomes the SSL
		// group's boolean property; with no SSL properties this step is skipped.
		if(sslGroup.size() > 0)
			ssl.setBooleanProperty((SingleValuedProperty)sslGroup.get(0));
		addPropertyToGroup(mainGroup);
	}

	/**
	 * Setting IMS Jaca adapter specific customization
	 * @param svp
	 * @param pName
	 * @param info
	 * @return true if the property was actually customized
	 * @throws MetadataException
	 */
	protected boolean customizeProperty(SingleValuedPropertyImpl svp, String pName, CustomizationInfo info) throws MetadataException
	{
		// Names are matched case-insensitively; each branch sets display text and flags, then a
		// group index and a position used by initializePropertyGroup.
		if(pName.equalsIgnoreCase("HostName"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_HOSTNAME);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_HOSTNAME_DESC);
			svp.setRequired(true);
            info.groupIndex_ = 0;
            info.index_ = 0;
		}
		else if(pName.equalsIgnoreCase("PortNumber"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_PORTNUMBER);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_PORTNUMBER_DESC);
			svp.setRequired(true);
            info.groupIndex_ = 0;
            info.index_ = 1;
		}
		else if(pName.equalsIgnoreCase("CM0Dedicated"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_CM0DEDICATED);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_CM0DEDICATED_DESC);
            svp.setExpert(true);
            info.groupIndex_ = 0;
            info.index_ = 2;
		}
		else if(pName.equalsIgnoreCase("SSLEnabled"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_SSL);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_SSL_DESC);
			svp.setExpert(true);
			// SSL starts off, and the key store and trust store properties below start disabled.
			svp.setValue(Boolean.FALSE);
            info.groupIndex_ = 1;
            info.index_ = 0;
		}
		else if(pName.equalsIgnoreCase("SSLKeyStoreName"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_KEYSTORE_NAME);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_KEYSTORE_NAME_DESC);
			svp.setExpert(true);
			svp.setEnabled(false);
            info.groupIndex_ = 1;
            info.index_ = 1;
		}
		else if(pName.equalsIgnoreCase("SSLKeyStorePassword"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_KEYSTORE_PASSWORD);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_KEYSTORE_PASSWORD_DESC);
			svp.setExpert(true);
			svp.setEnabled(false);
			// Both password properties are marked sensitive, as is the default Password below.
			svp.setSensitive(true);
            info.groupIndex_ = 1;
            info.index_ = 2;
		}
		else if(pName.equalsIgnoreCase("SSLTrustStoreName"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_TRUSTSTORE_NAME);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_TRUSTSTORE_NAME_DESC);
			svp.setExpert(true);
			svp.setEnabled(false);
            info.groupIndex_ = 1;
            info.index_ = 3;
		}
		else if(pName.equalsIgnoreCase("SSLTrustStorePassword"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_TRUSTSTORE_PASSWORD);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_TRUSTSTORE_PASSWORD_DESC);
			svp.setExpert(true);
			svp.setEnabled(false);
			svp.setSensitive(true);
            info.groupIndex_ = 1;
            info.index_ = 4;
		}
		else if(pName.equalsIgnoreCase("SSLEncryptionType"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_ENCRYPTION_TYPE);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_ENCRYPTION_TYPE_DESC);
			svp.setExpert(true);
			// Weak is the first of the two valid values and becomes the default.
			String []values = new String[]{"Weak", "Strong"};
			svp.setValidValues(values);
			svp.setDefaultValue(values[0]);
			svp.setEnabled(false);
            info.groupIndex_ = 1;
            info.index_ = 5;
		}
		else if(pName.equalsIgnoreCase("IMSConnectName"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_CONNECTION_NAME);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_CONNECTION_NAME_DESC);
			svp.setRequired(true);
			// IMSConnectName is required but starts disabled; its position is not used because
			// group 2 properties go straight into the local group.
			svp.setEnabled(false);
            info.groupIndex_ = 2;
            info.index_ = 0;
		}
		else if(pName.equalsIgnoreCase("UserName"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_DEFAULT_USER_NAME);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_DEFAULT_USER_NAME_DESC);
			svp.setExpert(true);
            // Group -1 sends these properties to the main list, where positions 0 to 7 order
            // TraceLevel, UserName, Password, GroupName, DataStoreName,
            // TransactionResourceRegistration and the two MFS repository entries.
            info.groupIndex_ = -1;
            info.index_ = 1;
		}
		else if(pName.equalsIgnoreCase("Password"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_DEFAULT_PASSWORD);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_DEFAULT_PASSWORD_DESC);
			svp.setExpert(true);
			svp.setSensitive(true);
            info.groupIndex_ = -1;
            info.index_ = 2;
		}
		else if(pName.equalsIgnoreCase("GroupName"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_DEFAULT_GROUP_NAME);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_DEFAULT_GROUP_NAME_DESC);
			svp.setExpert(true);
            info.groupIndex_ = -1;
            info.index_ = 3;
		}
		else if(pName.equalsIgnoreCase("DataStoreName"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_DATASTORENAME);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_DATASTORENAME_DESC);
			svp.setRequired(true);
            info.groupIndex_ = -1;
            info.index_ = 4;
		}
		else if(pName.equalsIgnoreCase("TraceLevel"))
		{
			// Replaces the plain property with a mnemonics property so the four numeric levels
			// show as labelled choices.
			MnemonicsProperty property = createMnemonicsProperty(svp, 
					pName,
			        RACustomizationMessages.J2C_UI_RAC_IMS_TRACE_LEVEL,
			        RACustomizationMessages.J2C_UI_RAC_IMS_TRACE_LEVEL_DESC, 
			        svp.getPropertyType().getType(), //type
			        null);  //defaultValue
			property.setExpert(true);
			Integer []values= new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3)};
			property.setValidValues(values);
			ArrayList list = new ArrayList(4);
			// Labels are listed in the same order as the values 0 to 3, so entry j names the value
			// at index j.
			list.add("RAS_TRACE_OFF (0)");
			list.add("RAS_TRACE_ERROR_EXCEPTION (1)");
			list.add("RAS_TRACE_ENTRY_EXIT (2)");
			list.add("RAS_TRACE_INTERNAL (3)");
			property.setMnemonics(list);
			list = new ArrayList(values.length);
			for(int j = 0; j < values.length; j++)
				list.add(values[j]);
			property.setPropertyValues(list);
			Object defaultValue = svp.getPropertyType().getDefaultValue();
			// The original type's default is read as text and parsed, for example a default of 2
			// becomes the Integer 2.
			if(defaultValue != null)
				property.setDefaultValue(new Integer(defaultValue.toString()));
			Object value = svp.getValue();
			// The original's current value is carried over only when the new property is enabled
			// and has no value of its own.
			if((value != null) && property.isEnabled() && (property.getValue() == null))
				property.setValue(value);
            info.groupIndex_ = -1;
            info.index_ = 0;
			// Returns at once because info.pd_ now holds the replacement, which is what gets
			// placed at position 0 of the main list.
			info.pd_ = property;
			return true;  
		}
		else if(pName.equalsIgnoreCase("TransactionResourceRegistration"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_TRANSACTION_RESOURCE_REGISTRATION);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_TRANSACTION_RESOURCE_REGISTRATION_DESC);
			svp.setExpert(true);
			String []values = new String[]{"Static", "Dynamic"};
			svp.setValidValues(values);
			// The default Dynamic is the second of the two valid values.
			svp.setDefaultValue("Dynamic");
            info.groupIndex_ = -1;
            info.index_ = 5;
		}
		else if(pName.equalsIgnoreCase("MFSXMIRepositoryID"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_MFS_XMI_REPOSITORY_ID);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_MFS_XMI_REPOSITORY_ID_DESC);
			svp.setExpert(true);
            info.groupIndex_ = -1;
            info.index_ = 6;
		}
		else if(pName.equalsIgnoreCase("MFSXMIRepositoryURI"))
		{
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_IMS_MFS_XMI_REPOSITORY_URI);
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_IMS_MFS_XMI_REPOSITORY_URI_DESC);
			svp.setExpert(true);
            info.groupIndex_ = -1;
            info.index_ = 7;
		}
		else
			return false;
		return true;
	}

	/**
	 * @see com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup#getClassName()
	 */
	public String getClassName() 
	{
		// Names the factory class whose properties initializePropertyGroup asks the helper for.
		return "com.ibm.connector2.ims.ico.IMSManagedConnectionFactory";
	}
}
