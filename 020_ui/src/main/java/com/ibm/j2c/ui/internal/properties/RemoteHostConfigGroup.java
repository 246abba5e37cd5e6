package com.ibm.j2c.ui.internal.properties;

import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.IVetoableChangeListener;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;

/**
 * <p>
 * This PropertyGroup contains the properties for the Host Name and RMI Port.
 * </p>
 */
public class RemoteHostConfigGroup extends BasePropertyGroup
implements IVetoableChangeListener, IPropertyChangeListener {
	/**
	 * JMSConfigurationPropertyGroup uses getID, and so this value, in its table keys. Changing it
	 * changes those keys, while lookups stay consistent because they use the same value.
	 */
	public static String RemoteConfig_PG_NAME = "com.ibm.j2c.ui.internal.properties.RemoteHostConfigPropertyGroup";
	public static String HostName_PROPERTY_NAME  = "Host Name";
	/**
	 * The RMI port is a String property, and this group adds no numeric or range check, so any
	 * text is accepted.
	 */
	public static String RMIPort_PROPERTY_NAME  = "RMI Port Name";
	/**
	 * This variable holds the HostName Property.
	 */
	BaseSingleValuedProperty HostNameProperty_ = null;
	
	/**
	 * Gets the HostNameProperty_.
	 */
	public BaseSingleValuedProperty getHostNameProperty_() {
		return this.HostNameProperty_;
	}
	
	/**
	 * Sets the HostNameProperty_.
	 */
	public void setHostNameProperty_(BaseSingleValuedProperty hostNameProperty_) {
		this.HostNameProperty_ = hostNameProperty_;
	}
	
	/**
	 * Gets the RMIPortProperty_.
	 */
	public BaseSingleValuedProperty getRMIPortProperty_() {
		return this.RMIPortProperty_;
	}
	
	/**
	 * Sets the RMIPortProperty_.
	 */
	public void setRMIPortProperty_(BaseSingleValuedProperty portProperty_) {
		this.RMIPortProperty_ = portProperty_;
	}

	/**
	 * This variable holds the RMIPort Property.
	 */
	BaseSingleValuedProperty RMIPortProperty_ = null;

	/**
	 * Constructor to create an instance of RemoteHostConfigGroup.
	 * 
	 * @throws CoreException
	 */
	public RemoteHostConfigGroup() throws CoreException {

		super(RemoteConfig_PG_NAME,J2CUIMessages.RemoteConfig_PG_DISPLAY_NAME,J2CUIMessages.RemoteConfig_PG_DESCRIPTION);
		// The getters return null until this has run.
		InitializeProperties();
	}
	
	/**
	 * Method for initial setup of the properties set.
	 */
	public void InitializeProperties() throws CoreException 	{
		// This group is the parent of both properties and their veto listener.
		HostNameProperty_ = new BaseSingleValuedProperty(HostName_PROPERTY_NAME, J2CUIMessages.J2C_UI_Wizard_HostName, J2CUIMessages.J2C_UI_Wizard_HostName_Desc, String.class,this);
		HostNameProperty_.addVetoablePropertyChangeListener(this);
		RMIPortProperty_ = new BaseSingleValuedProperty(RMIPort_PROPERTY_NAME, J2CUIMessages.J2C_UI_Wizard_RMIPort, J2CUIMessages.J2C_UI_Wizard_RMIPort_Desc, String.class,this);
		RMIPortProperty_.addVetoablePropertyChangeListener(this);
	}
	
	/**
	 * The property group ID
	 */
	public String getID() {
		return RemoteConfig_PG_NAME;
	}
	
	/**
	 * Only reads the event source and takes no action.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		//get the type of change
		if(evt.getPropertyChangeType() == 0)
		{
			//get source of event
			evt.getSource();
		   }
	}
	
	/**
	 * Never throws, so no host name or port value is refused here.
	 */
	public void vetoableChange(PropertyChangeEvent evt)throws PropertyVetoException {
		//get the type of change
		if(evt.getPropertyChangeType() == 0)
		{
		//get source of event
		evt.getSource();
		   }		
	}
}
