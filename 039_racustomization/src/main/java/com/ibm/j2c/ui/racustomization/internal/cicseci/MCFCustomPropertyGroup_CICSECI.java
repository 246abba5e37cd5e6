/*
 * Builds the managed connection factory property group for ECIManagedConnectionFactory.
 * initializePropertyGroup fetches the class's properties through RACustomizationHelper, and
 * customizeProperty sets labels, flags and a target for each. groupIndex_ 0 sends a property to a
 * server settings subgroup, 1 to user verification, 2 to security, and any other value to the main
 * list. The subgroups are then inserted into the main list, and the whole list is added to this
 * group. TPNName drives tranName through propertyChange, and clone re-links both fields on the
 * copy.
 */
package com.ibm.j2c.ui.racustomization.internal.cicseci;

import com.ibm.adapter.emd.extension.properties.PropertyGroupImpl;
import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.racustomization.internal.messages.RACustomizationMessages;
import com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup;
import com.ibm.j2c.ui.racustomization.internal.utilities.RACustomizationHelper;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

import java.util.ArrayList;

public class MCFCustomPropertyGroup_CICSECI extends RACustomizationPropertyGroup {

	/**
	 * Default constructor
	 * 
	 * @throws MetadataException
	 */
	public MCFCustomPropertyGroup_CICSECI() throws MetadataException {
		this( RACustomizationMessages.J2C_UI_RAC_MCPROPERTYGROUP_NAME);
	}
	
	/**
	 * Constructor
	 * @param name
	 */
	public MCFCustomPropertyGroup_CICSECI(String name) throws MetadataException{			
		super(name);
		setDisplayName(RACustomizationMessages.J2C_UI_RAC_MCPROPERTYGROUP_NAME);
		setDescription(RACustomizationMessages.J2C_UI_RAC_MCPROPERTYGROUP_DESC);
	}
			
	/* (non-Javadoc)
	 * @see com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup#initializePropertyGroup(com.ibm.adapter.j2ca.IResourceAdapterDescriptor)
	 */
	protected void initializePropertyGroup(IResourceAdapterDescriptor ra)
	throws MetadataException {
		
		// A null descriptor leaves the group empty.
		if(ra==null)
			return;
				
		PropertyDescriptor[] properties = null;
		try{
			// Exceptions from the lookup are caught and dropped. properties then stays null, and
			// the method returns before any subgroup is built.
			properties = (RACustomizationHelper.instance().getMCFProperties(ra,getClassName())).getProperties();
		}catch(Exception e) {

	}
	if (properties == null) return; // may have partial or no data populated as a result of an error
				
	// The three subgroups are built before the loop so that customized descriptors can be routed
	// into them as they are met.
	PropertyGroupImpl serverSettings = new PropertyGroupImpl("Server"); //$NON-NLS-1$
	serverSettings.setDisplayName(RACustomizationMessages.J2C_UI_RAC_GROUP_NAME_SERVER_SETTINGS);
	serverSettings.setDescription("Server settings");
	PropertyGroupImpl userVerification = new PropertyGroupImpl("UserVerification");	 //$NON-NLS-1$
	userVerification.setDisplayName(RACustomizationMessages.J2C_UI_RAC_GROUP_NAME_USER_VERIFICATION);
	userVerification.setDescription("Suppy a user name and password to connect");
	PropertyGroupImpl security = new PropertyGroupImpl("Security");		 //$NON-NLS-1$
	security.setDisplayName(RACustomizationMessages.J2C_UI_RAC_GROUP_NAME_SECURITY);
	security.setDescription("Security");
		
	// customize the properties and add to the MCF property group
	CustomizationInfo info = new CustomizationInfo();
	ArrayList newProperties = new ArrayList();
	ArrayList serverProperties = new ArrayList();
	for (int i = 0; i < properties.length; i++) {
		if (!(properties[i] instanceof SingleValuedPropertyImpl)) {
			newProperties.add(properties[i]);
		}else {		
			SingleValuedPropertyImpl svp = (SingleValuedPropertyImpl)properties[i];
			info.pd_ = svp;
			if(customizeProperty(svp,svp.getName(),info))
			{
				// Routing by groupIndex_: ConnectionURL (0, index 0) and ServerName (0, index 1)
				// land in serverProperties in that order. Password (1) goes straight into
				// userVerification. TraceLevel (-1, index 0) falls to the default branch and into
				// the main list.
				switch (info.groupIndex_){
				case 0:
					if(info.index_ < 0)
						serverProperties.add(info.pd_);
					else
						addPropertyToArrayList(serverProperties,info.index_,info.pd_);
					break;
				// For the user verification and security subgroups, index_ is not passed on, so
				// their members are added in the order the descriptors arrive from the lookup.
				case 1:
					userVerification.addProperty(info.pd_);
					break;
				case 2:
					security.addProperty(info.pd_);
					break;
				default:
					if(info.index_ < 0)
						newProperties.add(info.pd_);
					else
						addPropertyToArrayList(newProperties,info.index_,info.pd_);
				}
			}else
				newProperties.add(svp);
		}
	}	
	// Server properties go into their subgroup only after the loop, once all of them are collected
	// in index order. The subgroups are then inserted into the main list at positions 0, 1 and 3
	// before that list is added to this group.
	addPropertyToGroup(serverProperties,serverSettings);
	addPropertyToArrayList(newProperties,0,serverSettings);
	addPropertyToArrayList(newProperties,1,userVerification);
	addPropertyToArrayList(newProperties,3,security);
	addPropertyToGroup(newProperties);				
}
	
	/**
	 * @param svp
	 * @param pName
	 * @param info
	 * 
	 * Customizes the ECIManagedConnectionFactory properties. "ServerName", "ConnectionURL"
	 * and "PortNumber" go to the server settings group, "UserName" and "Password" to the
	 * user verification group, "ClientSecurity", "ServerSecurity", "KeyRingClass" and
	 * "KeyRingPassword" to the security group; "TraceLevel", "TPNName" and "TranName"
	 * stay in the main group.
	 * @throws MetadataException 
	 */
	protected boolean customizeProperty(SingleValuedPropertyImpl svp,String pName, CustomizationInfo info) throws MetadataException {
		// Names are compared case-insensitively. Returning false tells the caller to add the
		// descriptor unchanged.
		if(pName.equalsIgnoreCase("ServerName")){			
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_SERVERNAME);			
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_SERVERNAME_DESC);
			info.groupIndex_ = 0;
			info.index_ = 1;
		}else if(pName.equalsIgnoreCase("ConnectionURL")){			
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_CONNECTIONURL);			
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_CONNECTIONURL_DESC);
			svp.setRequired(true);
			// ConnectionURL is required and is given a default, so the field starts filled.
			svp.setDefaultValue("local:"); //$NON-NLS-1$
			info.groupIndex_ = 0;
			info.index_ = 0;
		}else if(pName.equalsIgnoreCase("UserName")){			
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_USERNAME);			
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_USERNAME_DESC);
			info.groupIndex_ = 1;
			info.index_ = 0;
		}else if(pName.equalsIgnoreCase("Password")){			
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_PASSWORD);			
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_PASSWORD_DESC);
			svp.setSensitive(true);
			info.groupIndex_ = 1;
			info.index_ = 1;
		}else if(pName.equalsIgnoreCase("PortNumber")){			
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_PORTNUMBER);			
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_PORTNUMBER_DESC);
			info.groupIndex_ = 0;
			info.index_ = 2;
		}else if(pName.equalsIgnoreCase("ClientSecurity")){			
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_CLIENTSECURITY);			
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_CLIENTSECURITY_DESC);
			svp.setExpert(true);
			info.groupIndex_ = 2;
			info.index_ = 0;
		}else if(pName.equalsIgnoreCase("ServerSecurity")){			
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_SERVERSECURITY);			
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_SERVERSECURITY_DESC);
			svp.setExpert(true);
			info.groupIndex_ = 2;
			info.index_ = 1;
		}else if(pName.equalsIgnoreCase("KeyRingClass")){			
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_KEYRINGCLASS);			
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_KEYRINGCLASS_DESC);
			svp.setExpert(true);
			info.groupIndex_ = 2;
			info.index_ = 2;
		}else if(pName.equalsIgnoreCase("KeyRingPassword")){			
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_KEYRINGPASSWORD);			
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_KEYRINGPASSWORD_DESC);
			svp.setExpert(true);
			svp.setSensitive(true);
			info.groupIndex_ = 2;
			info.index_ = 3;
		}else if(pName.equalsIgnoreCase("TranName")){			
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_TRANNAME);			
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_TRANNAME_DESC);
			svp.setExpert(true);			
			// groupIndex_ -1 keeps these properties in the main list, ordered TraceLevel 0,
			// TPNName 1 and TranName 2.
			info.groupIndex_ = -1;
			info.index_ = 2;
			// Captured here for propertyChange, as tpnName_ is below, where TPNName also gets this
			// group as its listener.
			tranName_ = svp;
		}else if(pName.equalsIgnoreCase("TPNName")){			
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_TPNNAME);			
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_TPNNAME_DESC);
			svp.addPropertyChangeListener(this);
			svp.setExpert(true);
			info.groupIndex_ = -1;
			info.index_ = 1;
			tpnName_ = svp;
		}else if(pName.equalsIgnoreCase("TraceLevel")){			
			svp.setDisplayName(RACustomizationMessages.J2C_UI_RAC_TRACELEVEL);			
			svp.setDescription(RACustomizationMessages.J2C_UI_RAC_TRACELEVEL_DESC);			
			// Restricts TraceLevel to exactly these four integer values.
			Integer[] values = {new Integer(0), new Integer(1), new Integer(2), new Integer(3)};
			svp.setValidValues(values);			
			svp.setExpert(true);
			info.groupIndex_ = -1;
			info.index_ = 0;
		}else
			return false;
		
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup#clone()
	 */
	public Object clone() {
		// The copy's fields are looked up by name so they refer to the copy's own descriptors. The
		// copy is registered as TPNName's listener, so changes on the copy update its own
		// tranName.
		MCFCustomPropertyGroup_CICSECI group =  (MCFCustomPropertyGroup_CICSECI)super.clone();
		group.tpnName_ = (SingleValuedPropertyImpl)group.getProperty("TPNName"); //$NON-NLS-1$
		group.tranName_ = (SingleValuedPropertyImpl)group.getProperty("TranName"); //$NON-NLS-1$
		if(group.tpnName_ != null)
			group.tpnName_.addPropertyChangeListener(group);
		return group;
	}

	/* (non-Javadoc)
	 * @see commonj.connector.metadata.discovery.properties.PropertyChangeListener#propertyChange(commonj.connector.metadata.discovery.properties.PropertyEvent)
	 */
	public void propertyChange(PropertyEvent evt) {
		// Only change type 0 is acted upon.
		switch(evt.getPropertyChangeType())
		{			
			case 0:
				Object source = evt.getSource();
				if(source == tpnName_ && tranName_ != null) {
					Object value = evt.getNewValue();
					// A null TPNName re-enables tranName. A non-null TPNName clears and disables
					// tranName only if tranName is still enabled, and any exception from those
					// calls is discarded.
					if(value == null) {
						tranName_.setEnabled(true);						
					} else if(tranName_.isEnabled()) {
						try {
							tranName_.setValue(null);							
							tranName_.setEnabled(false);								
						} catch (Exception e) {
							// do nothing
						}
					}
				}
				break;
		}		
	}

	/**
	 * Both stay null until customizeProperty or clone finds the matching descriptors. While
	 * tranName_ is null, propertyChange does nothing for TPNName events.
	 */
	SingleValuedPropertyImpl tpnName_, tranName_;

	/* (non-Javadoc)
	 * @see com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup#getClassName()
	 */
	public String getClassName() {		
		// This name is handed to RACustomizationHelper to select whose properties are fetched, and
		// the 610 subclass inherits it.
		return "com.ibm.connector2.cics.ECIManagedConnectionFactory"; //$NON-NLS-1$
	}
}
