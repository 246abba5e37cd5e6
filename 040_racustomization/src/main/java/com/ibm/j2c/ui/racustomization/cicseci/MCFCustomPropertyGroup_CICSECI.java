/*
 * Builds the managed-connection-factory property group for getClassName() from the adapter
 * descriptor and sorts recognised single-valued properties into nested groups.
 * initializePropertyGroup creates a descriptor for each recognised name and routes it by name.
 * Server settings go into a list that is later wrapped in the Server group, user name and password
 * go into User Verification, and security properties go into Security. Trace level, TPNName and
 * TranName go into the main list. The method then adds the three groups to the main list and hands
 * it to addPropertyToGroup. TPNName's descriptor notifies this group, and propertyChange disables
 * TranName while TPNName has a value; clone rebinds that link.
 */
package com.ibm.j2c.ui.racustomization.cicseci;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.racustomization.plugin.RACustomizationPlugin;
import com.ibm.j2c.ui.racustomization.properties.RACustomizationPropertyGroup;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.api.PropertyHelper;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * Managed connection factory property group implementation for the CICSECI RA.  This
 * propertyGroup handles CICSECI specific property descriptors, which includes
 * ServerName, ConnectionURL, UserName, Password, PortNumber, ClientSecurity,
 * ServerSecurity, KeyRingClass, KeyRingPassword, TraceLevel, TPNName.
 * This one shows that it has dynamic properties and static properties in the
 * property group
 */

public abstract class MCFCustomPropertyGroup_CICSECI extends RACustomizationPropertyGroup {

	
	/**
	 * One catalogue message is used as both the name and the display name, and a separate key
	 * supplies the description.
	 */
	public MCFCustomPropertyGroup_CICSECI() throws CoreException {
		super(RACustomizationPlugin.getMessage("J2C_UI_RAC_MCPROPERTYGROUP_NAME"),
 
			  RACustomizationPlugin.getMessage("J2C_UI_RAC_MCPROPERTYGROUP_NAME"),
 
			RACustomizationPlugin.getMessage("J2C_UI_RAC_MCPROPERTYGROUP_DESC"));	

	}
	
	/**
	 * Returns without adding anything when ra or its property list is null. Otherwise the three
	 * nested groups are added even when no property lands in them.
	 */
	protected void initializePropertyGroup(IResourceAdapterDescriptor ra) throws CoreException {

		if (ra == null ) return; //something is not set correctly
		List mcfppg = ra.getManagedConnectionFactoryProperties(getClassName()).getProperties();
		if (mcfppg == null) return; //something is not set correctly

		// Each nested group gets a fixed first argument, a catalogue display name and a plain
		// English description.
		BasePropertyGroup serverProps = new BasePropertyGroup("Server", RACustomizationPlugin.getMessage("J2C_UI_RAC_GROUP_NAME_SERVER_SETTINGS"), "Server settings");
		BasePropertyGroup userVerification = new BasePropertyGroup("User Verification", RACustomizationPlugin.getMessage("J2C_UI_RAC_GROUP_NAME_USER_VERIFICATION"), "Suppy a user name and password to connect");
		BasePropertyGroup securityProps = new BasePropertyGroup("Security",RACustomizationPlugin.getMessage("J2C_UI_RAC_GROUP_NAME_SECURITY"), "Security");
							  
		ArrayList mainGroup = new ArrayList();  //list of main properties
		// Collects server settings separately so they can be placed in serverProps as one nested
		// group after the loop.
		ArrayList	serverGroup = new ArrayList();

		//read attributes from the adapter and add it to this dynamic ddp
		for (int i=0; i < mcfppg.size(); i++) {
		
			IPropertyDescriptor property = (IPropertyDescriptor)mcfppg.get(i);
				
			if (PropertyHelper.isSingleValuedProperty(property) == false) {
				//a non-single value property

				mainGroup.add(property);
				continue;
			}  else {
				// Only the name, type, default and value of svp are read. No bean instance or
				// write method is carried over to the new descriptor.
				ISingleValuedProperty svp = (ISingleValuedProperty)property;
				
				BaseSingleValuedProperty propertyDescriptor;
				
				String pName = svp.getName();
				Class classType = svp.getPropertyType().getType();
				Object propertyValue = null;

				// Names match ignoring case. Within serverGroup, ConnectionURL gets index 0,
				// ServerName 1 and PortNumber 2, and only ConnectionURL is marked required.
				if(pName.equalsIgnoreCase("ServerName")){
					propertyDescriptor = createBaseSingleValuedProperty(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_SERVERNAME"),RACustomizationPlugin.getMessage("J2C_UI_RAC_SERVERNAME_DESC"), classType, propertyValue);
					addPropertyToArrayList(serverGroup, 1, propertyDescriptor);
				} else if(pName.equalsIgnoreCase("ConnectionURL")){
					propertyDescriptor = createBaseSingleValuedProperty(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_CONNECTIONURL"),RACustomizationPlugin.getMessage("J2C_UI_RAC_CONNECTIONURL_DESC"), classType, propertyValue);
					propertyDescriptor.setRequired(true);
					addPropertyToArrayList(serverGroup, 0, propertyDescriptor);
				} else if(pName.equalsIgnoreCase("UserName")){
					propertyDescriptor = createBaseSingleValuedProperty(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_USERNAME"),RACustomizationPlugin.getMessage("J2C_UI_RAC_USERNAME_DESC"), classType, propertyValue);
					// User name and password go straight into the nested group rather than being
					// passed with an index.
					userVerification.addProperty(propertyDescriptor);
				} else if(pName.equalsIgnoreCase("Password")){
					propertyDescriptor = createBaseSingleValuedProperty(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_PASSWORD"),RACustomizationPlugin.getMessage("J2C_UI_RAC_PASSWORD_DESC"), classType, propertyValue);
					// Hidden is set on both password properties, Password and KeyRingPassword.
					propertyDescriptor.setHidden(true);
					userVerification.addProperty(propertyDescriptor);
				} else if(pName.equalsIgnoreCase("PortNumber")){
					propertyDescriptor = createBaseSingleValuedProperty(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_PORTNUMBER"),RACustomizationPlugin.getMessage("J2C_UI_RAC_PORTNUMBER_DESC"), classType, propertyValue);
					addPropertyToArrayList(serverGroup, 2, propertyDescriptor);
				} else if(pName.equalsIgnoreCase("ClientSecurity")){
					propertyDescriptor = createBaseSingleValuedProperty(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_CLIENTSECURITY"),RACustomizationPlugin.getMessage("J2C_UI_RAC_CLIENTSECURITY_DESC"), classType, propertyValue);
					// All four security properties are marked expert and are added to
					// securityProps in the order the adapter lists them.
					propertyDescriptor.setExpert(true);

					securityProps.addProperty(propertyDescriptor);
				} else if(pName.equalsIgnoreCase("ServerSecurity")){
					propertyDescriptor = createBaseSingleValuedProperty(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_SERVERSECURITY"),RACustomizationPlugin.getMessage("J2C_UI_RAC_SERVERSECURITY_DESC"), classType, propertyValue);
					propertyDescriptor.setExpert(true);
					securityProps.addProperty(propertyDescriptor);
				} else if(pName.equalsIgnoreCase("KeyRingClass")){
					propertyDescriptor = createBaseSingleValuedProperty(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_KEYRINGCLASS"),RACustomizationPlugin.getMessage("J2C_UI_RAC_KEYRINGCLASS_DESC"), classType, propertyValue);
					propertyDescriptor.setExpert(true);
					securityProps.addProperty(propertyDescriptor);
				} else if(pName.equalsIgnoreCase("KeyRingPassword")){
					propertyDescriptor = createBaseSingleValuedProperty(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_KEYRINGPASSWORD"),RACustomizationPlugin.getMessage("J2C_UI_RAC_KEYRINGPASSWORD_DESC"), classType, propertyValue);
					propertyDescriptor.setExpert(true);
					propertyDescriptor.setHidden(true);
					securityProps.addProperty(propertyDescriptor);
				} else if(pName.equalsIgnoreCase("TranName")){
					propertyDescriptor = createBaseSingleValuedProperty(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_TRANNAME"),RACustomizationPlugin.getMessage("J2C_UI_RAC_TRANNAME_DESC"), classType, propertyValue);
					propertyDescriptor.setExpert(true);
					addPropertyToArrayList(mainGroup, 2, propertyDescriptor);
					// Kept for propertyChange, which clears and disables it when TPNName gets a
					// value.
					tranName_ = propertyDescriptor;
				} else if(pName.equalsIgnoreCase("TPNName")){
					propertyDescriptor = createBaseSingleValuedProperty(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_TPNNAME"),RACustomizationPlugin.getMessage("J2C_UI_RAC_TPNNAME_DESC"), classType, propertyValue);
					// This group listens to TPNName's descriptor, and propertyChange reacts only
					// to events whose source is tpnName_.
					propertyDescriptor.addPropertyChangeListener(this);
					propertyDescriptor.setExpert(true);
					addPropertyToArrayList(mainGroup, 1, propertyDescriptor);
					tpnName_ = propertyDescriptor;
				} else if(pName.equalsIgnoreCase("TraceLevel")){
					propertyDescriptor = createBaseSingleValuedProperty(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_TRACELEVEL"),RACustomizationPlugin.getMessage("J2C_UI_RAC_TRACELEVEL_DESC"), classType, propertyValue);
					// Trace levels 0 to 3 are the only valid values offered.
					Integer [] values = new Integer[4];
					values[0] = new Integer(0);
					values[1] = new Integer(1);
					values[2] = new Integer(2);
					values[3] = new Integer(3);
					propertyDescriptor.setValidValues(values);
					propertyDescriptor.setExpert(true);
					addPropertyToArrayList(mainGroup, 0, propertyDescriptor);
				} else {
					// Unrecognised single-valued properties are kept as the adapter gave them and
					// skip the copying below.
					mainGroup.add(property);
					continue;
				} 

				//set specific values                                

				propertyValue = svp.getPropertyType().getDefaultValue();

				if (propertyValue != null) {

					if (propertyDescriptor.getPropertyType().getDefaultValue() == null) {
						propertyDescriptor.setDefaultValue(propertyValue);    
					}

				}				

 				// The adapter's value is copied only into an enabled descriptor that has no value
 				// yet.
 				propertyValue = svp.getValue();
				if (propertyValue != null) {
					if (propertyDescriptor.isEnabled()) {
						if (propertyDescriptor.getValue() == null) {
							propertyDescriptor.setValue(propertyValue);  
						}
					}
				}				
				
			
			}//end of else - single valued properties
		} //end of for loop

		// serverGroup is placed into serverProps before serverProps goes into the main list. The
		// three groups are passed indices 0, 1 and 3 after the loop, alongside TraceLevel 0,
		// TPNName 1 and TranName 2, which were passed during it.
		addPropertyToGroup(serverGroup, serverProps);
		addPropertyToArrayList(mainGroup, 0, serverProps);
		addPropertyToArrayList(mainGroup, 1, userVerification);
		addPropertyToArrayList(mainGroup, 3, securityProps);

		// Hands the assembled main list, nested groups included, to this group once.
		addPropertyToGroup(mainGroup);
		

	} //end of initializePropertyGroup method


  	/**
  	 * Looks up TPNName and TranName again on the copy, so its fields refer to the descriptors the
  	 * clone holds. It then registers the clone as TPNName's listener, so the clone's own
  	 * propertyChange receives those events.
  	 */
  	public Object clone() throws CloneNotSupportedException {
  		MCFCustomPropertyGroup_CICSECI clonedObj = (MCFCustomPropertyGroup_CICSECI)super.clone();
  		clonedObj.tpnName_ = (BaseSingleValuedProperty)clonedObj.getProperty("TPNName");
  		clonedObj.tranName_ = (BaseSingleValuedProperty)clonedObj.getProperty("TranName");
  		clonedObj.tpnName_.addPropertyChangeListener(clonedObj);
  		return clonedObj;
  		
  	}

	/**
	 * Set during initialization or clone and null until then; propertyChange checks tranName_ for
	 * null.
	 */
	BaseSingleValuedProperty tpnName_;
	BaseSingleValuedProperty tranName_;
	
	/**
	 * Acts only on change type 0 from tpnName_ while tranName_ is set; any other event does
	 * nothing.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		
		switch(evt.getPropertyChangeType()){
			case 0:
				Object obj = evt.getSource();
				if(obj == tpnName_ && tranName_ != null){
					//a TPN name disables the transaction name
					Object value = evt.getNewValue();
					if(value != null){
						// TranName is cleared and disabled only while it is still enabled, so
						// repeated TPNName edits do not clear it again. Exceptions from those
						// calls are swallowed.
						if(tranName_.isEnabled()){
		
							try{
								tranName_.setValue(null);
								tranName_.setEnabled(false);
							}catch(Exception e){};
						}
					}
					else{
						// A null TPNName re-enables TranName without restoring its old value.
						tranName_.setEnabled(true);
					}
				}
		
		}
		

	}
} //end of class
