/*
 * Groups the two topic JNDI name properties, one for the connection factory and one for the
 * destination. The constructor passes the group's name, display name and description to the base
 * class, then calls initialize. initialize creates both String properties with this group as their
 * parent, marks each as required and registers the group as its vetoable change listener. Unlike
 * TopicOrQueuePropertyGroup, neither property gets a default or initial value here.
 */
package com.ibm.j2c.ui.internal.properties;

import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;

/**
 * This manages the topic JNDI properties for J2C components.
 *  
 */
public class TopicPropertyGroup extends BasePropertyGroup   {
    
	public static String TOPIC_PG_NAME = "com.ibm.j2c.ui.internal.properties.TopicPropertyGroup"; //$NON-NLS-1$

    public static String TOPIC_FACTORYJNDI_PROPERTY_NAME = "Topic factory JNDI"; //$NON-NLS-1$
    public static String TOPIC_JNDI_PROPERTY_NAME = "Topic JNDI"; //$NON-NLS-1$

    /**
     * Package-private and null until initialize runs; the constructor calls it, so every
     * constructed group has both properties set.
     */
    BaseSingleValuedProperty TopicFactoryJNDIProperty_ = null;
    BaseSingleValuedProperty TopicJNDIProperty_ = null;

    
	/**
     * Constructor.
     * 
     * @throws CoreException 
     */
    public TopicPropertyGroup() throws CoreException {
        super( TOPIC_PG_NAME, J2CUIMessages.TOPIC_PG_DISPLAY_NAME, J2CUIMessages.TOPIC_PG_DESCRIPTION);
        initialize();
    }

	/**
	 * Setup all the properties.
	 * @throws CoreException
	 */
	public void initialize() throws CoreException 
	{
        // Passing this as the parent attaches the property to this group, and the message strings
        // supply its display label and description.
        TopicFactoryJNDIProperty_ = new BaseSingleValuedProperty( TOPIC_FACTORYJNDI_PROPERTY_NAME, J2CUIMessages.J2C_UI_Wizard_Topic_Factory_JNDI,
            J2CUIMessages.J2C_UI_Wizard_Topic_Factory_JNDI_Desc, String.class, this );
        TopicFactoryJNDIProperty_.setRequired( true );
        // Registers this group to be consulted through vetoableChange when the factory name
        // changes.
        TopicFactoryJNDIProperty_.addVetoablePropertyChangeListener( this );

        TopicJNDIProperty_ = new BaseSingleValuedProperty( TOPIC_JNDI_PROPERTY_NAME, J2CUIMessages.J2C_UI_Wizard_Topic_JNDI,
            J2CUIMessages.J2C_UI_Wizard_Topic_JNDI_Desc, String.class, this );
        TopicJNDIProperty_.setRequired( true );
        TopicJNDIProperty_.addVetoablePropertyChangeListener( this );

	}

    /**
     * Returns the id of this property group. 
     * 
     * @return the id of this property group.
     * 
     * @see com.ibm.propertygroup.PropertyGroup#getID()
     */
    public String getID( ) {
        // The ID is the fixed group name constant, so it is the same for every instance.
        return TOPIC_PG_NAME;
    }

    /**
     * Despite the queue wording, this returns the topic connection factory property, using the
     * same accessor name as TopicOrQueuePropertyGroup.
     */
    public BaseSingleValuedProperty getQueueFactoryJNDIProperty()
    {
    	return TopicFactoryJNDIProperty_;
    }
    
    /**
     * Likewise, this returns the topic destination JNDI property under the queue accessor name.
     */
    public BaseSingleValuedProperty getQueueJNDIProperty()
    {
    	return TopicJNDIProperty_;
    }
    
    /*
     * @see com.ibm.propertygroup.IPropertyChangeListener#propertyChange(com.ibm.propertygroup.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent event) 
    {

    	if (event.getPropertyChangeType() == 0)
    	{
        	event.getSource();
    	}
    	
    }

    /*
     * @see com.ibm.propertygroup.spi.IVetoableChangeListener#vetoableChange(
     * com.ibm.propertygroup.PropertyChangeEvent)
     */
    public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException 
    {
    	if (event.getPropertyChangeType() == 0)
    	{
        	event.getSource();
    	}
    
    }

}
