package com.ibm.j2c.ui.racustomization.internal.ims;

import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup.JavaBeanPropertyDescriptor;
import com.ibm.adapter.emd.extension.properties.PropertyGroupImpl;
import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.racustomization.internal.messages.RACustomizationMessages;
import com.ibm.j2c.ui.racustomization.internal.properties.IMSRequestTypePropertyDescriptor;
import com.ibm.j2c.ui.racustomization.internal.properties.JavaBeanMnemonicsPropertyDescriptor;
import com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup;
import com.ibm.j2c.ui.racustomization.internal.utilities.RACustomizationHelper;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

import java.util.ArrayList;

/**
 *  This is an individual property group
 */
public class ISCustomPropertyGroup_IMS extends RACustomizationPropertyGroup {
	
	//  Used to access a couple of custom property descriptors in the group
	protected JavaBeanPropertyDescriptor purgeAsyncOutput_, reRoute_, reRouteName_;

	// Constructors for ISCustomPropertyGroup
	public ISCustomPropertyGroup_IMS() throws MetadataException {
		this( RACustomizationMessages.J2C_UI_RAC_ISPROPERTYGROUP_NAME );
	}

	public ISCustomPropertyGroup_IMS(String name) throws MetadataException {
		super( name );
		setDisplayName( RACustomizationMessages.J2C_UI_RAC_ISPROPERTYGROUP_NAME );
		setDescription( RACustomizationMessages.J2C_UI_RAC_ISPROPERTYGROUP_DESC );
	}

	/**
	 * Initializes the property group.
	 * The properties of the interaction spec and the customized properties will be 
	 * re-arranged according to the given customization information.
	 * 
	 * To customize the property of the interaction spec, we just can simply override this function.
	 */
	protected void initializePropertyGroup(IResourceAdapterDescriptor ra) throws MetadataException {
		// Without a descriptor the group is left empty and no defaults are applied.
		if( ra == null )
			return;
			
		//  Get standard interaction spec property group, return if not found (do the best)
		PropertyDescriptor[] properties = null;
		// Any failure while looking up the interaction spec properties is swallowed, which leaves
		// properties null and the group empty.
		try {
			properties = RACustomizationHelper.instance().getInteractionSpecProperties( ra, getClassName() ).getProperties();
		} catch( Exception e ) {}
		if( properties == null ) 
			return;
			
		// One CustomizationInfo is shared across the whole loop. Entries kept for the insertion
		// pass must therefore be copies, or every entry would end up holding the last property.
		CustomizationInfo info = new CustomizationInfo();
		ArrayList mainGroup = new ArrayList();
		ArrayList insertList = new ArrayList();
		
		//  Loop through all interaction spec properties, do customization
		for( int i = 0; i < properties.length; i++ ) {
			//  We only care about non-group properties
			if( !( properties[i] instanceof SingleValuedPropertyImpl ) ) {
				mainGroup.add( properties[i] );
			}
			else {
			
				//  Do customization, or keep the original one if no customization information found
				SingleValuedPropertyImpl jbpd = (SingleValuedPropertyImpl)properties[i];
				// pd_ and isInsert_ are reset for each property, but index_ and groupIndex_ are
				// not. A customizeProperty that returns true must always set index_ itself.
				info.pd_ = jbpd;
				info.isInsert_ = false;
			
				// A negative index_ appends the property. A non-negative one places it at that
				// position now. An insert request is held back until every other property has been
				// placed.
				if( customizeProperty( jbpd, jbpd.getName(), info ) ) {
					if( info.index_ < 0 )
						mainGroup.add( info.pd_ );
					else if( !info.isInsert_ )
						addPropertyToArrayList( mainGroup, info.index_, info.pd_ );
					else
						insertList.add( info.makeACopy() );
				}
				else
					mainGroup.add( jbpd );
			}
		}
		
		//  Insert into main group for properties which need to be inserted into the middle.
		if( !insertList.isEmpty() ) {
			// Held-back properties are placed in the order they were met, after the main group has
			// been fully built.
			for( int i = 0; i < insertList.size(); i++ ) {
				CustomizationInfo ci = (CustomizationInfo)insertList.get(i);
				addPropertyToArrayList( mainGroup, ci.index_, ci.pd_ );
			}
		}	
		
		// Add all properties to group
		addPropertyToGroup( mainGroup );
		
		//  Assign default values and/or other customization here if needed
		initializeDefaultValues();
	}
	
	/**
	 * Customizes every single property descriptor in the property group.
	 * This function is called while we want to process individual property descriptor, although
	 * the initializePropertyGroup has already kept the original property descriptor when this 
	 * returns false.
	 * 
	 * @param jbpd					- The original property descriptor
	 * @param pName				- Name of the property
	 * @param info					- Customization information 
	 * @return boolean
	 * @throws MetadataException
	 * 
	 **/
	protected boolean customizeProperty( SingleValuedPropertyImpl jbpd, String pName, CustomizationInfo info ) throws MetadataException {
		// Names are matched case-insensitively. The index_ values 0 to 11 below set the display
		// order of the group.
		if( pName.equalsIgnoreCase( "interactionVerb" ) ) { 
			JavaBeanMnemonicsPropertyDescriptor property =
					createJavaBeanMnemonicsPropertyDescriptor(
						jbpd, pName, RACustomizationMessages.J2C_UI_RAC_IMS_INTERACTION_VERB, RACustomizationMessages.J2C_UI_RAC_IMS_INTERACTION_VERB_DESC, jbpd.getPropertyType().getType(), null );
				// Value 2 is not offered. Each mnemonic must sit at the same position as its
				// value, so "SYNC_END_CONVERSATION (3)" is third, matching 3.
				Integer values[] = { new Integer( 0 ), new Integer( 1 ), new Integer( 3 ), new Integer( 4 ), new Integer( 5 ), new Integer( 6 ) };
				property.setValidValues( values );
				ArrayList list = new ArrayList( 6 );
				list.add( "SYNC_SEND (0)" );
				list.add( "SYNC_SEND_RECEIVE (1)" );
				list.add( "SYNC_END_CONVERSATION (3)" );  
				list.add( "SYNC_RECEIVE_ASYNCOUTPUT (4)" );
				list.add( "SYNC_RECEIVE_ASYNCOUTPUT_SINGLE_NOWAIT (5)" ); 
				list.add( "SYNC_RECEIVE_ASYNCOUTPUT_SINGLE_WAIT (6)" );
				property.setMnemonics( list );
				list = new ArrayList( values.length );
				for( int j = 0; j < values.length; j++ ) {
					list.add( values[j] );
				}
				property.setPropertyValues( list );
				Object defaultValue = jbpd.getPropertyType().getDefaultValue();
				if( defaultValue != null ) {
					// The default is parsed as an integer from its string form, so a default of
					// "1" becomes Integer 1. A non-numeric default throws NumberFormatException
					// out of initializePropertyGroup.
					property.setDefaultValue( new Integer( defaultValue.toString() ) );
				}
				Object value = jbpd.getValue();
				// The original value is carried over only when the new descriptor is enabled and
				// has no value of its own yet.
				if( value != null && property.isEnabled() && property.getValue() == null ) {
					property.setValue( value );
				}
			
				// The replacement descriptor goes into the group in place of the original.
				info.groupIndex_ = 0;
				info.index_ = 0;
				info.pd_ = property;
				return true;
		} else if( pName.equalsIgnoreCase( "imsRequestType" ) ) {
			JavaBeanMnemonicsPropertyDescriptor property =
					(JavaBeanMnemonicsPropertyDescriptor)createIMSRequestTypePropertyDescriptor(
						jbpd, pName, RACustomizationMessages.J2C_UI_RAC_IMS_IMS_REQUEST_TYPE, RACustomizationMessages.J2C_UI_RAC_IMS_IMS_REQUEST_TYPE_DESC, jbpd.getPropertyType().getType(), null );
				// Each mnemonic must match the value at the same position: 1, 2, 3.
				Integer values[] = { new Integer( 1 ), new Integer( 2 ), new Integer( 3 ) };
				property.setValidValues( values );
				ArrayList list = new ArrayList( 3 );
				list.add( "IMS_REQUEST_TYPE_IMS_TRANSACTION (1)" );
				list.add( "IMS_REQUEST_TYPE_IMS_COMMAND (2)" );
				list.add( "IMS_REQUEST_TYPE_MFS_TRANSACTION (3)" );
				property.setMnemonics( list );
				list = new ArrayList( values.length );
				for( int j = 0; j < values.length; j++ ) {
					list.add( values[j] );
				}
				property.setPropertyValues( list );
				Object defaultValue = jbpd.getPropertyType().getDefaultValue();
				if( defaultValue != null ) {
					property.setDefaultValue( new Integer( defaultValue.toString() ) );
				}
				Object value = jbpd.getValue();
				if( value != null && property.isEnabled() && property.getValue() == null ) {
					property.setValue( value );
				}
			
				info.groupIndex_ = 0;
				info.index_ = 1;
				info.pd_ = property;
				return true;
		} else if( pName.equalsIgnoreCase( "commitMode" ) ) {
			JavaBeanMnemonicsPropertyDescriptor property =
					createJavaBeanMnemonicsPropertyDescriptor(
						jbpd, pName, RACustomizationMessages.J2C_UI_RAC_IMS_COMMIT_MODE, RACustomizationMessages.J2C_UI_RAC_IMS_COMMIT_MODE_DESC, jbpd.getPropertyType().getType(), null );
				// Each mnemonic must match the value at the same position: 0, 1.
				Integer values[] = { new Integer(0 ), new Integer( 1 ) };
				property.setValidValues( values );
				ArrayList list = new ArrayList( 2 );
				list.add( "COMMIT_THEN_SEND (0)" );
				list.add( "SEND_THEN_COMMIT (1)" );
				property.setMnemonics( list );
				list = new ArrayList( values.length );
				for( int j = 0; j < values.length; j++ ) {
					list.add( values[j] );
				}
				property.setPropertyValues( list );
				Object defaultValue = jbpd.getPropertyType().getDefaultValue();
				if( defaultValue != null ) {
					property.setDefaultValue( new Integer( defaultValue.toString() ) );
				}
				Object value = jbpd.getValue();
				if( value != null && property.isEnabled() && property.getValue() == null ) {
					property.setValue( value );
				}
			
				info.groupIndex_ = 0;
				info.index_ = 2;
				info.pd_ = property;
				return true;
		}else if( pName.equalsIgnoreCase( "executionTimeout" ) ) {
				// This branch and the ones after it do not set pd_. The original descriptor set
				// before the call is relabelled and placed.
				jbpd.setDisplayName( RACustomizationMessages.J2C_UI_RAC_IMS_EXECUTION_TIME 				 );
				jbpd.setDescription( RACustomizationMessages.J2C_UI_RAC_IMS_EXECUTION_TIME_DESC  );
				info.groupIndex_ = 0;
				info.index_ = 3;
			
		} else if( pName.equalsIgnoreCase( "socketTimeout" ) ) {
			jbpd.setDisplayName( RACustomizationMessages.J2C_UI_RAC_IMS_SOCKET_TIMEOUT );
			jbpd.setDescription( RACustomizationMessages.J2C_UI_RAC_IMS_SOCKET_TIMEOUT_DESC );
			jbpd.setExpert( true );
			info.groupIndex_ = 0;
			info.index_ = 4;
			
		} else if( pName.equalsIgnoreCase( "purgeAsyncOutput" ) ) {
			jbpd.setDisplayName( RACustomizationMessages.J2C_UI_RAC_IMS_PURGE_ASYNC_OUTPUT );
			jbpd.setDescription( RACustomizationMessages.J2C_UI_RAC_IMS_PURGE_ASYNC_OUTPUT_DESC );
			jbpd.setExpert( true );
			// The group listens to this property so that propertyChange can keep it and reRoute
			// mutually exclusive.
			jbpd.addPropertyChangeListener( this );
			// The cast throws ClassCastException if the descriptor is not a
			// JavaBeanPropertyDescriptor.
			purgeAsyncOutput_ = (JavaBeanPropertyDescriptor)jbpd;
			info.groupIndex_ = 0;
			info.index_ = 5;
			
		} else if( pName.equalsIgnoreCase( "reRoute" ) ) {
			jbpd.setDisplayName( RACustomizationMessages.J2C_UI_RAC_IMS_REROUTE );
			jbpd.setDescription( RACustomizationMessages.J2C_UI_RAC_IMS_REROUTE_DESC );
			jbpd.setExpert( true );
			jbpd.addPropertyChangeListener( this );
			reRoute_ = (JavaBeanPropertyDescriptor)jbpd;
			info.groupIndex_ = 0;
			info.index_ = 6;
			
		} else if( pName.equalsIgnoreCase( "reRouteName" ) ) {
			jbpd.setDisplayName( RACustomizationMessages.J2C_UI_RAC_IMS_REROUTE_NAME );
			jbpd.setDescription( RACustomizationMessages.J2C_UI_RAC_IMS_REROUTE_NAME_DESC );
			jbpd.setExpert( true );
			// reRouteName gets no listener; only its enabled state and value are driven from
			// reRoute.
			reRouteName_ = (JavaBeanPropertyDescriptor)jbpd;
			info.groupIndex_ = 0;
			info.index_ = 7;
			
		} else if( pName.equalsIgnoreCase( "ltermName" ) ) {
			jbpd.setDisplayName( RACustomizationMessages.J2C_UI_RAC_IMS_LTERM_NAME );
			jbpd.setDescription( RACustomizationMessages.J2C_UI_RAC_IMS_LTERM_NAME_DESC );
			jbpd.setExpert( true );
			info.groupIndex_ = 0;
			info.index_ = 8;
			
		}  else if( pName.equalsIgnoreCase( "mapName" ) ) {
			jbpd.setDisplayName( RACustomizationMessages.J2C_UI_RAC_IMS_MAP_NAME );
			jbpd.setDescription( RACustomizationMessages.J2C_UI_RAC_IMS_MAP_NAME_DESC );
			jbpd.setExpert( true );
			info.groupIndex_ = 0;
			info.index_ = 9;
			
		} else if( pName.equalsIgnoreCase( "asyncOutputAvailable" ) ) {
			// This property is given a null descriptor at index 10 rather than the original one.
			info.groupIndex_ = 0;
			info.index_ = 10;
			info.pd_ = null;
		
		} else if( pName.equalsIgnoreCase( "convEnded" ) ) {
			jbpd.setDisplayName( RACustomizationMessages.J2C_UI_RAC_IMS_CONVERSATION_ENDED );
			jbpd.setDescription( RACustomizationMessages.J2C_UI_RAC_IMS_CONVERSATION_ENDED_DESC );
			jbpd.setExpert( true );
			// This property is marked hidden as well as expert.
			jbpd.setHidden( true );
			info.groupIndex_ = 0;
			info.index_ = 11;			
		
		} else 
			return false;

		// Every matched branch that has not already returned ends here with true.
		return true;
	}
	
	/**
	 * Hook for assigning default values to the properties in the property group;
	 * does nothing by default.
	 * 
	 **/
	protected void initializeDefaultValues() {
	}

	public JavaBeanPropertyDescriptor getPurgeAsyncOutput() {
		return purgeAsyncOutput_;
	}

	public JavaBeanPropertyDescriptor getReroute() {
		return reRoute_;
	}
	
	public JavaBeanPropertyDescriptor getRerouteName() {
		return reRouteName_;
	}

	//  Clones the group and rebinds the descriptor fields and listeners 
	//  to the properties of the copy
	public Object clone() {
		// After the copy, the descriptor fields still point at the original group's properties.
		// They are rebound to the copy's own properties, and the copy is registered as their
		// listener.
		ISCustomPropertyGroup_IMS group = (ISCustomPropertyGroup_IMS)super.clone();
		group.purgeAsyncOutput_ = (JavaBeanPropertyDescriptor)group.getProperty( "purgeAsyncOutput" );
		group.reRoute_ = (JavaBeanPropertyDescriptor)group.getProperty( "reRoute" );
		group.reRouteName_ = (JavaBeanPropertyDescriptor)group.getProperty( "reRouteName" );
		// Registration throws NullPointerException if the copy lacks purgeAsyncOutput or reRoute.
		group.purgeAsyncOutput_.addPropertyChangeListener( group );
		group.reRoute_.addPropertyChangeListener( group );
		return group;
	}

	/**
	 *  Listens to value changes of purgeAsyncOutput and reRoute and keeps 
	 *  the dependent properties consistent.
	 */
	public void propertyChange(PropertyEvent evt) {
		// Only change type 0 is acted on; all other types are ignored.
		switch( evt.getPropertyChangeType() ) {
			case 0: {			
				Object source = evt.getSource();
				if( source == purgeAsyncOutput_ ) {
					// The unboxing is outside the try, so a null or non-Boolean new value throws
					// out of this method.
					boolean value = ((Boolean)evt.getNewValue()).booleanValue();
					try {
						if( value ) {
							// Setting purgeAsyncOutput forces reRoute to false and disables it.
							// Clearing purgeAsyncOutput enables reRoute again.
							if( getBooleanJavaBeanPropertyDescriptorValue( reRoute_ ) ) {
								reRoute_.setValue( new Boolean("false") );
							}	
							reRoute_.setEnabled( false );
						} else {
							reRoute_.setEnabled( true );
						}	
					} catch( Exception e ) {}
				} else if( source == reRoute_ ) {
					boolean value = ((Boolean)evt.getNewValue()).booleanValue();
					try {
						// Setting reRoute enables reRouteName and forces purgeAsyncOutput to false
						// and disabled. Clearing reRoute clears reRouteName and disables it.
						if( value ) {
							reRouteName_.setEnabled( true );
							
							// The check falls back to the declared default when no value is set.
							if( getBooleanJavaBeanPropertyDescriptorValue( purgeAsyncOutput_ ) ) {
								purgeAsyncOutput_.setValue( new Boolean("false") );
							}	
							purgeAsyncOutput_.setEnabled( false );
						} else {
							if( reRouteName_.isSet() ) {
								reRouteName_.setValue( null );
							}
							reRouteName_.setEnabled( false );
							// value is always false here, so purgeAsyncOutput is enabled.
							purgeAsyncOutput_.setEnabled( !value );
						}	
					} catch( Exception e ) {}
				}
				break;
			}
		}
	}

	/**
	 *  Returns the boolean value for this JavaBeanPropertyDescriptor.
	 *  
	 *  @param jbpd - the property to getValue() from
	 *  @return boolean value 
	 */
	protected boolean getBooleanJavaBeanPropertyDescriptorValue( JavaBeanPropertyDescriptor jbpd ) {
		// The set Boolean value wins. Otherwise the declared default is used, either a Boolean or
		// the text "true" or "false" in any case. For example, a default of "TRUE" gives true,
		// while a default of "yes" or none at all gives false.
		Object value = jbpd.getValue();
		if( value != null && value instanceof Boolean ) { 
			return ((Boolean)value).booleanValue();
		}
		value = jbpd.getPropertyType().getDefaultValue();
		if( value != null ) {
			if( value instanceof Boolean )
				return ((Boolean)value).booleanValue();
			else if( value instanceof String ) {
				if( "TRUE".equalsIgnoreCase( (String)value ) )
					return true;
				else if(  "FALSE".equalsIgnoreCase( (String)value ) )
					return false;
			}		
		}
		return false;
	}

	/**
	 * Creates an IMS request type property descriptor, copying the settings of the given one
	 *
	 * @param base - the original property descriptor
	 * @param name - name of the property
	 * @param dName - display name of the property
	 * @param desc - description of the property
	 * @param clazz - type of the property
	 * @param group - owning property group
	 */
	protected IMSRequestTypePropertyDescriptor createIMSRequestTypePropertyDescriptor(PropertyDescriptor base, String name, String dName, String desc, Class clazz, PropertyGroupImpl group) throws MetadataException {
		IMSRequestTypePropertyDescriptor property = new IMSRequestTypePropertyDescriptor( name, dName, desc, clazz, group );
		property.assignID("com.ibm.j2c.ui.racustomization.mnemonics_property");
		// The base descriptor's settings are copied after construction and the ID is assigned.
		copyPropertyDescriptor( base, property );
		return property;
	}
	
	/**
	 * Returns the class name of the properties in this property group
	 * 
	 * @return String
	 * 
	 **/
	public String getClassName() {
		// This name is used to look up the interaction spec properties in initializePropertyGroup.
		return "com.ibm.connector2.ims.ico.IMSInteractionSpec";
	}
}
