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
 * This PropertyGroup contains the properties for the Queue
 * </p>
 * 
 * <p>
 * This property group implements its own methods for vetoableChange and propertyChange
 * </p>
 */
public class QueuePropertyGroup extends BasePropertyGroup
implements IVetoableChangeListener, IPropertyChangeListener {
	
	/**
	 * getID returns this constant, so all instances share one ID.
	 */
	public static String QUEUE_PG_NAME = "com.ibm.j2c.ui.internal.properties.QueuePropertyGroup";
	public static String QUEUE_FACTORYJNDI_PROPERTY_NAME           = "Queue factory JNDI";
	public static String QUEUE_JNDI_PROPERTY_NAME = "Queue JNDI";

	/* Declare Properties     */
	BaseSingleValuedProperty QueueFactoryJNDIProperty_ = null;
	BaseSingleValuedProperty QueueJNDIProperty_ = null;
	
	/**
	 * Constructor to create an instance of QueuePropertyGroup.
	 */
	public QueuePropertyGroup ()throws CoreException{
		super(QUEUE_PG_NAME,J2CUIMessages.QUEUE_PG_DISPLAY_NAME,J2CUIMessages.QUEUE_PG_DESCRIPTION);
		// The name, display name and description passed here are the same ones already given to
		// super.
		InitializeProperties(QUEUE_PG_NAME, J2CUIMessages.QUEUE_PG_DISPLAY_NAME,J2CUIMessages.QUEUE_PG_DESCRIPTION);
	}
	
	/**
	 * Method for initial setup of the properties set.
	 * @param groupName - the name of the property group
	 * @param displayName - the display name of the property group
	 * @param groupDescription - a description of the property group
	 */	
	public void InitializeProperties(String groupName, String displayName,
			String groupDescription) throws CoreException {
		
		// This group is both the parent and the veto listener. vetoableChange only reads the event
		// source, so no value is ever refused.
		QueueFactoryJNDIProperty_ = new BaseSingleValuedProperty(QUEUE_FACTORYJNDI_PROPERTY_NAME, J2CUIMessages.J2C_UI_Wizard_Queue_Factory_JNDI, J2CUIMessages.J2C_UI_Wizard_Queue_Factory_JNDI_Desc, String.class,this);
		QueueFactoryJNDIProperty_.setRequired(true);
		QueueFactoryJNDIProperty_.addVetoablePropertyChangeListener(this);
		
		// Required like the factory property, with no default value, so both stay empty until they
		// are set.
		QueueJNDIProperty_ = new BaseSingleValuedProperty(QUEUE_JNDI_PROPERTY_NAME, J2CUIMessages.J2C_UI_Wizard_Queue_JNDI,J2CUIMessages.J2C_UI_Wizard_Queue_JNDI_Desc, String.class,this);
		QueueJNDIProperty_.setRequired(true);
		QueueJNDIProperty_.addVetoablePropertyChangeListener(this);
	}
	
	/**
	 * The property group ID
	 */
	public String getID() {
		// Always the class constant, whatever was passed to InitializeProperties.
		return QUEUE_PG_NAME;
	}
	
	/**
	 * Gets the QueueFactoryJNDIProperty property.
	 */
	public BaseSingleValuedProperty getQueueFactoryJNDIProperty() {
		return this.QueueFactoryJNDIProperty_;
	}
	
	/**
	 * Gets the QueueJNDIProperty property.
	 */
	public BaseSingleValuedProperty getQueueJNDIProperty() {
		return this.QueueJNDIProperty_;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.propertygroup.IPropertyChangeListener#propertyChange(com.ibm.propertygroup.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		
		//get the type of change
		if(evt.getPropertyChangeType() == 0)
		{
		//get source of event
		evt.getSource();
	   }
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.propertygroup.spi.IVetoableChangeListener#vetoableChange(com.ibm.propertygroup.PropertyChangeEvent)
	 */
	public void vetoableChange(PropertyChangeEvent evt)throws PropertyVetoException {
		
		//get the type of change
		if(evt.getPropertyChangeType() == 0) {
			//get source of event
			evt.getSource();
		}	
		
	}	
}
