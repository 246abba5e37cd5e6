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
 * This manages properties common to both Topic and Queue configuration for J2C components.
 *  
 */
public class TopicOrQueuePropertyGroup 
	extends BasePropertyGroup implements IVetoableChangeListener, IPropertyChangeListener   {
    
	/**
	 * This same id is returned by getID, whatever names are passed to InitializeProperties.
	 */
	public static String TOPICORQUEUE_PG_NAME = "com.ibm.j2c.ui.internal.properties.TopicOrQueuePropertyGroup"; //$NON-NLS-1$
    public static String TOPICORQUEUE_PG_DISPLAY_NAME = "Topic or Queue Configuration"; //$NON-NLS-1$
    public static String TOPICORQUEUE_PG_DISPLAY_DESCNAME = "Topic or Queue Configuration"; //$NON-NLS-1$

    public static String QUEUE_PG_NAME = "com.ibm.j2c.ui.internal.properties.QueuePropertyGroup"; //$NON-NLS-1$
    public static String TOPIC_PG_NAME = "com.ibm.j2c.ui.internal.properties.TopicPropertyGroup"; //$NON-NLS-1$
    
    /**
     * These property names also serve as the properties' identifiers within the group.
     */
    public static String QUEUE_FACTORYJNDI_PROPERTY_NAME = "Queue Factory JNDI"; //$NON-NLS-1$
    public static String QUEUE_JNDI_PROPERTY_NAME = "Queue JNDI"; //$NON-NLS-1$
    public static String TOPIC_FACTORYJNDI_PROPERTY_NAME = "Topic factory JNDI"; //$NON-NLS-1$
    public static String TOPIC_JNDI_PROPERTY_NAME = "Topic JNDI"; //$NON-NLS-1$

    /**
     * Static, so every instance shares them. This class never assigns them, and the getters below
     * return them as they stand.
     */
    public static BaseSingleValuedProperty QueueJNDIProperty_ = null;
    public static BaseSingleValuedProperty QueueFactoryJNDIProperty_ = null;
    public static BaseSingleValuedProperty TopicFactoryJNDIProperty_ = null;
    public static BaseSingleValuedProperty TopicJNDIProperty_ = null;

    
    /**
     * Per-instance properties, filled in by InitializeProperties.
     */
    public BaseSingleValuedProperty FactoryJNDIProperty_ = null;
    public BaseSingleValuedProperty JNDIProperty_ = null;

    /**
     * Constructor.
     * 
     * @throws CoreException 
     */
    public TopicOrQueuePropertyGroup() throws CoreException {
        super( TOPICORQUEUE_PG_NAME, J2CUIMessages.TOPICORQUEUE_PG_DISPLAY_NAME, J2CUIMessages.TOPICORQUEUE_PG_DISPLAY_DESCNAME );

        // Always starts out with the queue names and defaults.
        InitializeProperties( QUEUE_PG_NAME, J2CUIMessages.QUEUE_PG_DISPLAY_NAME, J2CUIMessages.QUEUE_PG_DESCRIPTION );

    }

	/**
	 * Setup all the properties.
	 * @param pgName
	 * @param pgDispName
	 * @param pgDesc
	 * @throws CoreException
	 */
	public void InitializeProperties( String pgName, String pgDispName, String pgDesc) throws CoreException 
	{
        // Calling this again replaces both fields with new property objects.
        FactoryJNDIProperty_ = new BaseSingleValuedProperty( QUEUE_FACTORYJNDI_PROPERTY_NAME, J2CUIMessages.J2C_UI_Wizard_Queue_Factory_JNDI,
            J2CUIMessages.J2C_UI_Wizard_Queue_Factory_JNDI_Desc, String.class, this );
        FactoryJNDIProperty_.setRequired( true );
        // vetoableChange never throws PropertyVetoException, so registering this group vetoes no
        // change.
        FactoryJNDIProperty_.addVetoablePropertyChangeListener( this );
        FactoryJNDIProperty_.setDefaultValue( JMSConfigurationPropertyGroup.WBM_QUEUE_CF_JNDI_DEFAULT );
        // Setting the value as well as the default means the required property starts out filled.
        FactoryJNDIProperty_.setValue( JMSConfigurationPropertyGroup.WBM_QUEUE_CF_JNDI_DEFAULT );

        JNDIProperty_ = new BaseSingleValuedProperty( QUEUE_JNDI_PROPERTY_NAME, J2CUIMessages.J2C_UI_Wizard_Queue_JNDI,
            J2CUIMessages.J2C_UI_Wizard_Queue_JNDI_Desc, String.class, this );
        JNDIProperty_.setRequired( true );
        JNDIProperty_.setDefaultValue( JMSConfigurationPropertyGroup.WBM_QUEUE_JNDI_DEFAULT );
        JNDIProperty_.setValue( JMSConfigurationPropertyGroup.WBM_QUEUE_JNDI_DEFAULT );

        // Registered after the defaults are in place, so setting them sends no event to this
        // group.
        JNDIProperty_.addVetoablePropertyChangeListener( this );
	}

    /**
     * Returns the id of this property group. 
     * 
     * @return the id of this property group.
     * 
     * @see com.ibm.propertygroup.PropertyGroup#getID()
     */
    public String getID( ) {
        return TOPICORQUEUE_PG_NAME;
    }

    /**
     * Get the property used for the queue Connection factory JNDI name
     * @return
     */
    public BaseSingleValuedProperty getQueueFactoryJNDIProperty()
    {
    	return QueueFactoryJNDIProperty_;
    }
    
    
    /**
     * Get the the property used for the queue destination JNDI name
     * @return
     */
    public BaseSingleValuedProperty getQueueJNDIProperty()
    {
    	return QueueJNDIProperty_;
    }
    
    
    /**
     * Get the property used for the topic connection factory JNDI name 
     * @return
     */
    public BaseSingleValuedProperty getTopicFactoryJNDIProperty()
    {
    	return TopicFactoryJNDIProperty_;
    }

    
    /**
     * Get the property used for the topic JNDI name
     * @return
     */
    public BaseSingleValuedProperty getTopicJNDIProperty()
    {
    	return TopicJNDIProperty_;
    }

    /**
     * Return the Queue or Topic version of the connection factory JNDI name property
     */
    public BaseSingleValuedProperty getFactoryJNDIProperty()
    {
    	return FactoryJNDIProperty_;
    }

    /**
     * Return the Queue or Topic version of the destination JNDI name property 
     * @return
     */
    public BaseSingleValuedProperty getJNDIProperty()
    {
    	return JNDIProperty_;
    };

    /*
     * @see com.ibm.propertygroup.IPropertyChangeListener#propertyChange(com.ibm.propertygroup.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent event) {

    }

    /*
     * @see com.ibm.propertygroup.spi.IVetoableChangeListener#vetoableChange(
     * com.ibm.propertygroup.PropertyChangeEvent)
     */
    public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException 
    {
    }


}
