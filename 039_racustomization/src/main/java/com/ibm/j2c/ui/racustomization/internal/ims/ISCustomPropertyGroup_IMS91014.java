package com.ibm.j2c.ui.racustomization.internal.ims;

import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup.JavaBeanPropertyDescriptor;
import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.j2c.ui.racustomization.internal.messages.RACustomizationMessages;
import com.ibm.j2c.ui.racustomization.internal.properties.JavaBeanMnemonicsPropertyDescriptor;
import com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

import java.util.ArrayList;

/**
 * 
 * IMS interaction spec property group that additionally customizes
 * the syncLevel and commitMode properties
 * 
 */
public class ISCustomPropertyGroup_IMS91014 extends ISCustomPropertyGroup_IMS {

	protected JavaBeanPropertyDescriptor syncLevel_;
	protected JavaBeanPropertyDescriptor commitMode_;
	/**
	 * Constructor for ISCustomPropertyGroup_IMS91014
	 */

	public ISCustomPropertyGroup_IMS91014() throws MetadataException {
		super();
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
		if( pName.equalsIgnoreCase( "commitMode" ) ) {
			// The parent builds the commitMode descriptor and leaves it in info.pd_. That
			// descriptor is kept, and this group listens to it so commitMode changes drive
			// syncLevel.
			super.customizeProperty( jbpd, pName, info );
			commitMode_ = (JavaBeanPropertyDescriptor)info.pd_;
			commitMode_.addPropertyChangeListener( this );
			return true;
		}
		else if( pName.equalsIgnoreCase( "syncLevel" ) ) {
			JavaBeanMnemonicsPropertyDescriptor property =
					createJavaBeanMnemonicsPropertyDescriptor(
						jbpd, pName, RACustomizationMessages.J2C_UI_RAC_IMS_SYNC_LEVEL, RACustomizationMessages.J2C_UI_RAC_IMS_SYNC_LEVEL_DESC, jbpd.getPropertyType().getType(), null );
				// Each mnemonic must match the value at the same position: 0, 1.
				Integer values[] = { new Integer(0), new Integer( 1 ) };
				property.setValidValues( values );
				ArrayList list = new ArrayList( 2 );
				list.add( "NONE (0)" );        
				list.add( "CONFIRM (1)" );
				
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
				property.setExpert( true );
				
				info.groupIndex_ = 0;
				// isInsert_ defers syncLevel to the insertion pass, so it is placed at index 4
				// only after every other property, including socketTimeout, which also asks for
				// index 4.
				info.index_ = 4;
				info.pd_ = property;
				info.isInsert_ = true;
				syncLevel_ = property;
				return true;
		} else 
			return super.customizeProperty( jbpd, pName, info );
	}

	public JavaBeanPropertyDescriptor getSyncLevel() {
		return syncLevel_;
	}
	
	public JavaBeanPropertyDescriptor getCommitMode() {
		return commitMode_;
	}

	//  Clones the group and rebinds the descriptor fields and listeners 
	//  to the properties of the copy
	public Object clone() {
		ISCustomPropertyGroup_IMS91014 group = (ISCustomPropertyGroup_IMS91014)super.clone();
		group.syncLevel_ = (JavaBeanPropertyDescriptor)group.getProperty( "syncLevel" );
		group.commitMode_ = (JavaBeanPropertyDescriptor)group.getProperty( "commitMode" );
		// A copy without a commitMode property gets no listener rather than failing.
		if( group.commitMode_ != null ) {
			group.commitMode_.addPropertyChangeListener( group );
		}
		return group;
	}
	
	/**
	 *  Listens to value changes.  Changes of commitMode enable or disable syncLevel;
	 *  all other changes are passed on to the parent group.
	 */
	public void propertyChange(PropertyEvent evt) {
		switch( evt.getPropertyChangeType() ) {
			case 0: {			
				Object source = evt.getSource();
				// When there is no syncLevel property, commitMode changes go to the parent, which
				// ignores them.
				if( source == commitMode_ && syncLevel_ != null ) {
                        // A null or non-Integer new value throws out of this method.
                        int newValue = ((Integer)evt.getNewValue()).intValue();
                        // Commit mode 1 enables syncLevel. Commit mode 0 forces syncLevel to 1 and
                        // disables it. Any other value leaves syncLevel unchanged.
                        if(newValue == 1) {
                            syncLevel_.setEnabled(true);
                        } else if(newValue == 0) {
                            try {
                                // The forced value is applied before disabling, so the disabled
                                // property still holds 1.
                                syncLevel_.setValueAsString("1");
                            } catch(Exception e) {}
                            syncLevel_.setEnabled(false);
                        }
				} else 
					super.propertyChange( evt );
				// The break keeps a handled type 0 event from also reaching the default branch and
				// being passed to the parent a second time.
				break;
	  		}
			default:
				super. propertyChange( evt );
		}
	}
}
