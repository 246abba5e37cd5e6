package com.ibm.j2c.ui.internal.properties;

import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;

/**
 * <p>
 * This PropertyGroup contains the properties required to configure the JMS destination for either WebSphere Business Monitor (WBM) or WebSphere Business Events (WBE).
 * It is composed of one BaseSingleValuedProperty for the event type and a further PropertyGroup to handle the queue or topic properties.
 * </p>
 * <p>
 * When the event type changes, the queue or topic properties are replaced and the advanced remote host and
 * authentication values are saved for the old event type and restored for the new one.
 * </p>
 */
public class JMSConfigurationPropertyGroup extends BasePropertyGroup {
	/**
	 * ID under which this group registers; the constructor always passes it to super, whatever
	 * groupName the caller supplies.
	 */
	public static String JMSCONFIG_PG_NAME                  = "com.ibm.j2c.ui.internal.properties.JMSConfigPropertyGroup";
	public static String EventType_PROPERTY_NAME            = "Event Type";
	/**
	 * propertyChange acts only on new values equal to this or WBE_PROPERTY_VALUE, and these two
	 * strings also form the first half of the keys in RemotePropTable and AuthnPropTable.
	 */
	public static String WBM_PROPERTY_VALUE = "WebSphere Business Monitor";
	public static String WBE_PROPERTY_VALUE = "WebSphere Business Events";
	public static String WBM_QUEUE_CF_JNDI_DEFAULT          = "jms/cei/EventQueueConnectionFactory";
	public static String WBM_QUEUE_JNDI_DEFAULT             = "jms/cei/EventQueue";
	public static String WBE_TOPIC_CF_JNDI_DEFAULT          = "jms/WbeTopicConnectionFactory";
	public static String WBE_TOPIC_JNDI_DEFAULT             = "jms/WBE/CbeListener";

	/**
	 * Property used to hold the Event Type (either WBM or WBE). A default value and a list of valid values are set.
	 * Changes to this property switch the queue or topic properties of TopicOrQueueProperty_GP_.
	 */
	BaseSingleValuedProperty EventTypeProperty_ = null;
	/**
	 * @return Returns the eventTypeProperty_.
	 */
	public BaseSingleValuedProperty getEventTypeProperty_() {
		return EventTypeProperty_;
	}
	/**
	 * @param eventTypeProperty_ The eventTypeProperty_ to set.
	 */
	public void setEventTypeProperty_(
			BaseSingleValuedProperty eventTypeProperty_) {
		EventTypeProperty_ = eventTypeProperty_;
	}
    /**
     * The property group containing the queue or topic properties, depending on if WBM or WBE is selected in the event type property.
    */
	TopicOrQueuePropertyGroup TopicOrQueueProperty_GP_ = null;
	RemoteHostConfigGroup remoteProperty_GP=null;
	AuthenticatedConnectionConfigGroup authConnectionProperty_GP=null;
	// advanced settings saved per event type, keyed by "<event type>:<group id>"
	Hashtable    RemotePropTable= null;
	Hashtable    AuthnPropTable=null;
	RemoteHostConfigGroup remoteProperty_GPWBM=null;
	AuthenticatedConnectionConfigGroup authConnectionProperty_GPWBM=null;
	RemoteHostConfigGroup remoteProperty_GPWBE=null;
	AuthenticatedConnectionConfigGroup authConnectionProperty_GPWBE=null;
	/**
	 * @return Returns the authConnectionProperty_GP.
	 */
	public AuthenticatedConnectionConfigGroup getAuthConnectionProperty_GP() {
		return authConnectionProperty_GP;
	}
	/**
	 * @param authConnectionProperty_GP The authConnectionProperty_GP to set.
	 */
	public void setAuthConnectionProperty_GP(
			AuthenticatedConnectionConfigGroup authConnectionProperty_GP) {
		this.authConnectionProperty_GP = authConnectionProperty_GP;
	}
	/**
	 * @return Returns the remoteProperty_GP.
	 */
	public RemoteHostConfigGroup getRemoteProperty_GP() {
		return remoteProperty_GP;
	}
	/**
	 * @param remoteProperty_GP The remoteProperty_GP to set.
	 */
	public void setRemoteProperty_GP(RemoteHostConfigGroup remoteProperty_GP) {
		this.remoteProperty_GP = remoteProperty_GP;
	}
	/**
	 * Constructor to create an instance of JMSConfigurationPropertyGroup.
	 * @throws CoreException 
	 */
	public JMSConfigurationPropertyGroup(String groupName, String displayName, String groupDescription, J2CUIInfo info) throws CoreException {
		// Name, display name and description come from this class's constant and the messages, so
		// every instance gets the same ID; the constructor arguments do not change them.
		super(JMSCONFIG_PG_NAME,J2CUIMessages.JMSCONFIG_PG_DISPLAY_NAME,J2CUIMessages.JMSCONFIG_PG_DESCRIPTION);
		// Must run after super so the group exists before properties are added to it.
		initializeProperties();
}

	/**
	 * Replaces the properties of the given group with the topic factory JNDI and topic JNDI properties, set to the WBE defaults.
	 * @param gp
	 * @throws CoreException
	 */
	public void replaceTopicProperties(TopicOrQueuePropertyGroup gp) throws CoreException{
		//create new properties and add listeners        
		gp.FactoryJNDIProperty_ =new BaseSingleValuedProperty(TopicOrQueuePropertyGroup.TOPIC_FACTORYJNDI_PROPERTY_NAME, J2CUIMessages.J2C_UI_Wizard_Topic_Factory_JNDI, J2CUIMessages.J2C_UI_Wizard_Topic_Factory_JNDI_Desc, String.class,null);
		gp.FactoryJNDIProperty_.setRequired(true);
		gp.FactoryJNDIProperty_.setEnabled(true);
		gp.FactoryJNDIProperty_.setDefaultValue(WBE_TOPIC_CF_JNDI_DEFAULT);
		gp.FactoryJNDIProperty_.setValue(WBE_TOPIC_CF_JNDI_DEFAULT);
		// vetoableChange in this class never throws, so registering here never refuses a value.
		gp.FactoryJNDIProperty_.addVetoablePropertyChangeListener(this);
		gp.JNDIProperty_ =new BaseSingleValuedProperty(TopicOrQueuePropertyGroup.TOPIC_JNDI_PROPERTY_NAME, J2CUIMessages.J2C_UI_Wizard_Topic_JNDI, J2CUIMessages.J2C_UI_Wizard_Topic_JNDI_Desc, String.class, null);
		gp.JNDIProperty_.setRequired(true);
		gp.JNDIProperty_.setEnabled(true);
		gp.JNDIProperty_.setDefaultValue(WBE_TOPIC_JNDI_DEFAULT);
		gp.JNDIProperty_.setValue(WBE_TOPIC_JNDI_DEFAULT);
		gp.JNDIProperty_.addVetoablePropertyChangeListener(this);
		if ( gp.FactoryJNDIProperty_ != null &&  gp.JNDIProperty_ != null) {
			IPropertyDescriptor[] pdes =
			{gp.FactoryJNDIProperty_,gp.JNDIProperty_};
			// Swaps the group's contents in place, so listeners already on
			// TopicOrQueueProperty_GP_ keep working after an event type switch.
			gp.replaceAll(pdes);
	 }
	}

	/**
	 * Replaces the properties of the given group with the queue factory JNDI and queue JNDI properties, set to the WBM defaults and disabled.
	 * @param gp
	 * @throws CoreException
	 */
	public void replaceQueueProperties(TopicOrQueuePropertyGroup gp)throws CoreException{
	 //create new properties and add listeners        
		 gp.FactoryJNDIProperty_ =new BaseSingleValuedProperty(TopicOrQueuePropertyGroup.QUEUE_FACTORYJNDI_PROPERTY_NAME, J2CUIMessages.J2C_UI_Wizard_Queue_Factory_JNDI, J2CUIMessages.J2C_UI_Wizard_Queue_Factory_JNDI_Desc, String.class,null);
		 gp.FactoryJNDIProperty_.setRequired(true);
		 gp.FactoryJNDIProperty_.setDefaultValue(WBM_QUEUE_CF_JNDI_DEFAULT);
		 gp.FactoryJNDIProperty_.setValue(WBM_QUEUE_CF_JNDI_DEFAULT);
		 gp.FactoryJNDIProperty_.addVetoablePropertyChangeListener(this);
		 // The WBM queue names are set to their defaults first and then disabled, so they stay
		 // fixed, while the WBE topic names stay editable.
		 gp.FactoryJNDIProperty_.setEnabled(false);
		 gp.JNDIProperty_ =new BaseSingleValuedProperty(TopicOrQueuePropertyGroup.QUEUE_JNDI_PROPERTY_NAME, J2CUIMessages.J2C_UI_Wizard_Queue_JNDI, J2CUIMessages.J2C_UI_Wizard_Queue_JNDI_Desc, String.class, null);
		 gp.JNDIProperty_.setRequired(true);
		 gp.JNDIProperty_.setDefaultValue(WBM_QUEUE_JNDI_DEFAULT);
		 gp.JNDIProperty_.setValue(WBM_QUEUE_JNDI_DEFAULT);
		 gp.JNDIProperty_.addVetoablePropertyChangeListener(this);
		 gp.JNDIProperty_.setEnabled(false);
		 if ( gp.FactoryJNDIProperty_ != null &&  gp.JNDIProperty_ != null) {
			 IPropertyDescriptor[] pdes =
			 {gp.FactoryJNDIProperty_,gp.JNDIProperty_};
			 gp.replaceAll(pdes);

	 }

	}


	public void replaceWithQueueProperties() throws CoreException{
		// Builds fresh properties on each call, so values typed into the previous queue or topic
		// properties are not kept across a switch.
		replaceQueueProperties(TopicOrQueueProperty_GP_);
	}
	public void replaceWithTopicProperties() throws CoreException{
		replaceTopicProperties(TopicOrQueueProperty_GP_);
	}
	/**
	 * <p>
	 * Method for initial setup of the property group. This is run from the constructor.
	 * It creates the required event type property with its valid values and default value,
	 * the queue or topic property group and the advanced properties, and adds the listeners.
	 * </p>
	 * @throws CoreException
	 */
	public void  initializeProperties() throws CoreException    {
		EventTypeProperty_ =  new BaseSingleValuedProperty(EventType_PROPERTY_NAME, J2CUIMessages.J2C_UI_Wizard_Event_Type, J2CUIMessages.J2C_UI_Wizard_Event_Type_Desc,  String.class,this) ;
		//set to required         
		EventTypeProperty_.setRequired(true);
		EventTypeProperty_.setReadOnly(false);
		/*
		 * This next bit of code sets the list of valid values for the property.
		 */
		String[] ListofValues = {J2CUIMessages.J2C_UI_Business_Monitor, J2CUIMessages.J2C_UI_Business_Event};        
		// propertyChange only switches when the new value equals WBM_PROPERTY_VALUE or
		// WBE_PROPERTY_VALUE, so these message strings must match those constants or selecting
		// them changes nothing.
		EventTypeProperty_.setValidValues(ListofValues);
		
		/*
		 * this sets the default value of the property.
		 */
		EventTypeProperty_.setDefaultValue(J2CUIMessages.J2C_UI_Business_Monitor);

		/*
		 * add listener to this property so we know when it changes, as the Event Type property changes the TopicOrQueue Property group.
		 */	
		EventTypeProperty_.addPropertyChangeListener(this);

		TopicOrQueueProperty_GP_ = new TopicOrQueuePropertyGroup();
		TopicOrQueueProperty_GP_.addPropertyChangeListener(this);
		TopicOrQueueProperty_GP_.addVetoablePropertyChangeListener(this);
		addProperty(TopicOrQueueProperty_GP_);
		// Runs last so the advanced groups are added after the queue or topic group.
		initializeAdvanced();


	}
	/**
	 * remoteProperty_GP and authConnectionProperty_GP are the live groups added to this group; the
	 * WBM and WBE groups are never added and only hold saved values for each event type.
	 */
	protected void initializeAdvanced() throws CoreException{
	    RemotePropTable=new   Hashtable();
		AuthnPropTable=new Hashtable();
		remoteProperty_GPWBM=new RemoteHostConfigGroup();
		remoteProperty_GPWBE=new RemoteHostConfigGroup();
		authConnectionProperty_GPWBM=new AuthenticatedConnectionConfigGroup();
		authConnectionProperty_GPWBE=new AuthenticatedConnectionConfigGroup();
		remoteProperty_GP=new RemoteHostConfigGroup();
		// Advanced values are expert and optional, so the group stays complete when they are
		// empty.
		remoteProperty_GP.getRMIPortProperty_().addVetoablePropertyChangeListener(this);
		remoteProperty_GP.getRMIPortProperty_().setExpert(true);
		remoteProperty_GP.getRMIPortProperty_().setRequired(false);
		remoteProperty_GP.getRMIPortProperty_().setEnabled(true);
		remoteProperty_GP.getHostNameProperty_().addVetoablePropertyChangeListener(this);
		remoteProperty_GP.getHostNameProperty_().setExpert(true);
		remoteProperty_GP.getHostNameProperty_().setRequired(false);
		remoteProperty_GP.getHostNameProperty_().setEnabled(true);
		addProperty(remoteProperty_GP);
		authConnectionProperty_GP=new AuthenticatedConnectionConfigGroup();
		authConnectionProperty_GP.getPasswordProperty_().addVetoablePropertyChangeListener(this);
		authConnectionProperty_GP.getPasswordProperty_().setExpert(true);
		authConnectionProperty_GP.getPasswordProperty_().setRequired(false);
		authConnectionProperty_GP.getUserIdProperty_().addVetoablePropertyChangeListener(this);
		authConnectionProperty_GP.getUserIdProperty_().setExpert(true);
		authConnectionProperty_GP.getUserIdProperty_().setRequired(false);
		addProperty(authConnectionProperty_GP);
		// Seeds both tables so refreshAdvanced finds an entry for either event type before
		// anything is saved. Example key: "WebSphere Business
		// Monitor:com.ibm.j2c.ui.internal.properties.RemoteHostConfigPropertyGroup".
		RemotePropTable.put(WBE_PROPERTY_VALUE+":"+remoteProperty_GP.getID(), remoteProperty_GPWBE);
		AuthnPropTable.put(WBE_PROPERTY_VALUE+":"+authConnectionProperty_GP.getID(),authConnectionProperty_GPWBE);
		RemotePropTable.put(WBM_PROPERTY_VALUE+":"+remoteProperty_GP.getID(), remoteProperty_GPWBM);
		AuthnPropTable.put(WBM_PROPERTY_VALUE+":"+authConnectionProperty_GP.getID(),authConnectionProperty_GPWBM);

}

	
	/**
	 * Copies the live advanced values into the stored groups for key. Any key other than
	 * WBE_PROPERTY_VALUE goes to the WBM slot. A failure part way through is printed and not
	 * rethrown, so only some values may be copied.
	 */
	protected void saveAdvanced(String key)  {
		try{
		if (key.equals(WBE_PROPERTY_VALUE)){
		authConnectionProperty_GPWBE.getPasswordProperty_().setValue(authConnectionProperty_GP.getPasswordProperty_().getValue());
		authConnectionProperty_GPWBE.getUserIdProperty_().setValue(authConnectionProperty_GP.getUserIdProperty_().getValue());
		remoteProperty_GPWBE.getHostNameProperty_().setValue(remoteProperty_GP.getHostNameProperty_().getValue());
		remoteProperty_GPWBE.getRMIPortProperty_().setValue(remoteProperty_GP.getRMIPortProperty_().getValue());
		AuthnPropTable.put(key+":"+authConnectionProperty_GP.getID(),authConnectionProperty_GPWBE);
		RemotePropTable.put(key+":"+remoteProperty_GP.getID(), remoteProperty_GPWBE);
		}
		else {
		authConnectionProperty_GPWBM.getPasswordProperty_().setValue(authConnectionProperty_GP.getPasswordProperty_().getValue());
		authConnectionProperty_GPWBM.getUserIdProperty_().setValue(authConnectionProperty_GP.getUserIdProperty_().getValue());
		remoteProperty_GPWBM.getHostNameProperty_().setValue(remoteProperty_GP.getHostNameProperty_().getValue());
		remoteProperty_GPWBM.getRMIPortProperty_().setValue(remoteProperty_GP.getRMIPortProperty_().getValue());
		AuthnPropTable.put(key+":"+authConnectionProperty_GP.getID(),authConnectionProperty_GPWBM);
		RemotePropTable.put(key+":"+remoteProperty_GP.getID(), remoteProperty_GPWBM);
		}
		}
		catch (Exception exc){
		exc.printStackTrace();
		}

}

	/**
	 * @param topicOrQueueProperty_GP_ The topicOrQueueProperty_GP_ to set.
	 */
	public void setTopicorQueueProperty_GP_(
			TopicOrQueuePropertyGroup topicOrQueueProperty_GP_) {
		TopicOrQueueProperty_GP_ = topicOrQueueProperty_GP_;
	}
	/**
	 * @return Returns the topicOrQueueProperty_GP_.
	 */
	public TopicOrQueuePropertyGroup getTopicOrQueueProperty_GP_() {
		return TopicOrQueueProperty_GP_;
	}
	public void propertyChange(PropertyChangeEvent evt) {
		/*
		 * When the Event Type property changes, save the advanced values of the old event type,
		 * swap the queue or topic properties and restore the advanced values of the new event type.
		 */
		if (evt.getPropertyName() == "Event Type"){
			evt.getSource();
			Object newValue = evt.getNewValue();
			Object oldValue = evt.getOldValue();
			if (newValue == null) {
				// A cleared event type leaves the current properties and advanced values as they
				// are.
				return;
			}
			try{
				// Ignoring an unchanged value keeps a repeated event from overwriting the saved
				// values with the same live ones.
				if(newValue.equals(WBM_PROPERTY_VALUE)&&!newValue.equals(oldValue)){      
					// Save must come before refreshAdvanced, which overwrites the live values. A
					// null old value means there is nothing to save yet.
					if (oldValue!=null) saveAdvanced(WBE_PROPERTY_VALUE);
					replaceWithQueueProperties();					
					// Restores the values saved for WBM, or the empty seeded values if WBM was
					// never saved.
					refreshAdvanced(WBM_PROPERTY_VALUE);
				}
				else
					if(newValue.equals(WBE_PROPERTY_VALUE)&&!newValue.equals(oldValue)){
					    if (oldValue!=null) saveAdvanced(WBM_PROPERTY_VALUE);

					    replaceWithTopicProperties();
					    refreshAdvanced(WBE_PROPERTY_VALUE);
					    
				}
			}
			catch (Exception exc){
			exc.printStackTrace();
			return;
			}
		}
	}
	/**
	 * A missing table entry or a null stored property clears the matching live value to null
	 * rather than keeping the old type's value.
	 */
	private void refreshAdvanced(String property_value) {
	RemoteHostConfigGroup remoteProperty_GP1=(RemoteHostConfigGroup)RemotePropTable.get(property_value+":"+remoteProperty_GP.getID());
	AuthenticatedConnectionConfigGroup authConnectionProperty_GP1=(AuthenticatedConnectionConfigGroup)AuthnPropTable.get(property_value+":"+authConnectionProperty_GP.getID());
try {
if((remoteProperty_GP1!=null)&&(remoteProperty_GP1.getRMIPortProperty_()!= null)) remoteProperty_GP.getRMIPortProperty_().setValue(remoteProperty_GP1.getRMIPortProperty_().getValue());
else remoteProperty_GP.getRMIPortProperty_().setValue(null);
if((remoteProperty_GP1!=null)&&(remoteProperty_GP1.getHostNameProperty_()!= null)) remoteProperty_GP.getHostNameProperty_().setValue(remoteProperty_GP1.getHostNameProperty_().getValue());
else remoteProperty_GP.getHostNameProperty_().setValue(null);
if((authConnectionProperty_GP1!=null)&&(authConnectionProperty_GP1.getPasswordProperty_()!= null)) authConnectionProperty_GP.getPasswordProperty_().setValue(authConnectionProperty_GP1.getPasswordProperty_().getValue());
else authConnectionProperty_GP.getPasswordProperty_().setValue(null);
if((authConnectionProperty_GP1!=null)&&(authConnectionProperty_GP1.getUserIdProperty_()!= null)) authConnectionProperty_GP.getUserIdProperty_().setValue(authConnectionProperty_GP1.getUserIdProperty_().getValue());
else authConnectionProperty_GP.getUserIdProperty_().setValue(null);
} 
catch (Exception exc){
exc.printStackTrace();
}
	}

	/**
	 * Never throws, so every change to a property registered with this listener is accepted.
	 */
	public void vetoableChange(PropertyChangeEvent evt)throws PropertyVetoException {
	}
}
