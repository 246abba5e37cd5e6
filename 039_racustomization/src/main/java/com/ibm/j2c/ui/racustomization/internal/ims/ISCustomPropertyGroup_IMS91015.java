/*
 * Builds the IS property group on top of the 91014 one, adding an altClientID property and rules
 * that link interactionVerb, commitMode, syncLevel, purgeAsyncOutput, reRoute and reRouteName.
 * While the properties are customized, customizeProperty captures the interactionVerb and
 * altClientID descriptors and registers the group as a listener on interactionVerb. propertyChange
 * then enables, disables, forces or clears the related properties whenever a watched property
 * changes. The helpers at the end briefly enable a disabled property so its value can be written
 * or cleared, then disable it again. clone repeats the lookup and the listener registration for
 * the copy.
 */
package com.ibm.j2c.ui.racustomization.internal.ims;

import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup.JavaBeanPropertyDescriptor;
import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

public class ISCustomPropertyGroup_IMS91015 extends ISCustomPropertyGroup_IMS91014{

	/**
	 * Set when altClientID is customized or the group is cloned, and null until then;
	 * setPropertyEnabld tolerates null, so the rules still run when the adapter has no such
	 * property.
	 */
	protected JavaBeanPropertyDescriptor altClientID_;
	protected JavaBeanPropertyDescriptor interactionVerb_;


	public ISCustomPropertyGroup_IMS91015() throws MetadataException{
		super();
	}

	/**
	 * Adds group-specific handling for two names and passes every other name to the parent
	 * unchanged; returns true when the property was customized, so the caller places it using
	 * info.
	 */
	protected boolean customizeProperty(SingleValuedPropertyImpl jbpd, String pName, CustomizationInfo info) throws MetadataException{
		if(pName.equalsIgnoreCase("interactionVerb")){
			super.customizeProperty(jbpd,pName,info);
			// Reads info.pd_ rather than jbpd because the parent's customization may have put a
			// different descriptor there, and the listener must be on the one that ends up in the
			// group.
			interactionVerb_ = (JavaBeanPropertyDescriptor) info.pd_;
			interactionVerb_.addPropertyChangeListener(this);
			return true;
		}
		if(pName.equalsIgnoreCase("altClientID")){
			// altClientID gets no parent customization: it is only marked expert and placed at
			// position 10 of group index 0.
			jbpd.setExpert(true);
            info.groupIndex_ = 0;
            info.index_ =  10;
            altClientID_ = (JavaBeanPropertyDescriptor) jbpd;
            return true;
		}
		else{
			return super.customizeProperty(jbpd,pName,info);
		}
	}

	public JavaBeanPropertyDescriptor getAltClientID(){
		return altClientID_;
	}

	public JavaBeanPropertyDescriptor getInteractionVerb(){
		return interactionVerb_;
	}
	
	
	/**
	 * Looks both descriptors up by name in the clone and registers the clone as listener on
	 * interactionVerb, so events from the copy reach the copy's own handler and fields.
	 */
	public Object clone(){
		ISCustomPropertyGroup_IMS91015 group = (ISCustomPropertyGroup_IMS91015)super.clone();
		group.altClientID_ = (JavaBeanPropertyDescriptor) group.getProperty("altClientID");
		group.interactionVerb_ = (JavaBeanPropertyDescriptor) group.getProperty("interactionVerb");
		if(group.interactionVerb_ != null)
			group.interactionVerb_.addPropertyChangeListener(group);
		return group;
	}
	

	public void propertyChange(PropertyEvent evt) {
		// Only change type 0 is handled; events of any other type fall through the switch with no
		// effect.
		int type = evt.getPropertyChangeType();
		switch(type){
		case 0:
			Object source = evt.getSource();
			// purgeAsyncOutput and reRoute exclude each other: turning purge on disables reRoute,
			// and turning reRoute on enables reRouteName and disables purge.
			if(source == purgeAsyncOutput_){
				reRoute_.setEnabled(!((Boolean)evt.getNewValue()).booleanValue());
			}
			else if(source == reRoute_){
				boolean value = ((Boolean)evt.getNewValue()).booleanValue();
				setPropertyEnabld(reRouteName_, value);
				purgeAsyncOutput_.setEnabled(!value);
			}
			else if(source == commitMode_ && syncLevel_ != null){
				// Only commitMode values 1 and 0 change anything; any other value leaves syncLevel
				// and altClientID as they are.
				int newValue = ((Integer)evt.getNewValue()).intValue();
				Object interactionVerbValue = interactionVerb_.getValue();
				// Example: commitMode 1 re-enables syncLevel and disables altClientID, clearing
				// any value it held through setPropertyEnabld.
				if(newValue == 1){
					syncLevel_.setEnabled(true);
					setPropertyEnabld(altClientID_,false);
				}
				else if(newValue == 0){
					/**
					 * If the commitMode is set to 0 then sync level must be 1.
					 */
					setPropertyValueAsString(syncLevel_, "1"); //$NON-NLS-1$
					syncLevel_.setEnabled(false);

					/**
					 * altClientID is enabled only when interactionVerb is greater than 3 and commitMode is 0.
					 */
					if(interactionVerbValue != null){
						int iValue = ((Integer)interactionVerbValue).intValue();
						if(iValue > 3){
							setPropertyEnabld(altClientID_,true);
						}
						else{
							setPropertyEnabld(altClientID_,false);
						}
					}
				}
			}

			else if(source == interactionVerb_){
				// Example: a verb of 4 forces commitMode to 0 and locks it, switches
				// purgeAsyncOutput and reRoute off and disables them, then enables altClientID.
				int newValue = ((Integer)evt.getNewValue()).intValue(); 
	 			if(newValue > 3){

					setPropertyValueAsString (commitMode_, "0");//$NON-NLS-1$
					commitMode_.setEnabled(false);

					if(getBooleanJavaBeanPropertyDescriptorValue(purgeAsyncOutput_))
						setPropertyValue(purgeAsyncOutput_,Boolean.FALSE);
					if(getBooleanJavaBeanPropertyDescriptorValue(reRoute_))
						setPropertyValue(reRoute_,Boolean.FALSE);

					purgeAsyncOutput_.setEnabled(false);
					reRoute_.setEnabled(false);

					setPropertyEnabld(altClientID_,true);
				}
				else{
					// For 0 to 3, altClientID is disabled and cleared, and the purge and reRoute
					// values are unset with purge enabled again; only 0 also locks commitMode at
					// 0, while 1 to 3 leave it editable.
					if(newValue == 0){
						// interactionVerb 0 forces commitMode 0
						setPropertyValueAsString(commitMode_, "0"); //$NON-NLS-1$
						commitMode_.setEnabled(false);
					}
					else
						commitMode_.setEnabled(true);

					setPropertyEnabld(altClientID_,false);
					unSetPropertyValue(purgeAsyncOutput_);
					unSetPropertyValue(reRoute_);
					unSetPropertyValue(reRouteName_);
					purgeAsyncOutput_.setEnabled(true);
				}
			}
			break;  
		}
	}
	
	
	/**
	 * Tolerates a null property; disabling also unsets a value that is set, so a disabled property
	 * never keeps a stale value.
	 */
	protected void setPropertyEnabld(SingleValuedPropertyImpl svpi, boolean enabled){
		if(svpi != null){
			if(enabled)
				svpi.setEnabled(true);
			else{
				if(svpi.isSet())
					unSetPropertyValue(svpi);
				svpi.setEnabled(false);
			}
		}
	}
	
	/**
	 * Enables a disabled property just long enough to write it and disables it again; any
	 * exception from the write is swallowed, leaving the old value in place.
	 */
	protected void setPropertyValue(SingleValuedPropertyImpl svpi, Object value){
		try{
			if(!svpi.isEnabled()){
				svpi.setEnabled(true);
				svpi.setValue (value);
				svpi.setEnabled(false);
			}
			else
				svpi.setValue(value);
		}catch(Exception e){//ignored
		}
	}

	protected void setPropertyValueAsString(SingleValuedPropertyImpl svpi, String valueString){
		try{
			if(!svpi.isEnabled()){
				svpi.setEnabled(true);
				svpi.setValueAsString (valueString);
				svpi.setEnabled(false);
			}
			else
				svpi.setValueAsString(valueString);
		}catch(Exception e){//ignored
		}
	}
	
	/**
	 * Same enable, change, disable pattern as the setters, but with no catch, so an exception from
	 * unSet reaches the caller.
	 */
	protected void unSetPropertyValue(SingleValuedPropertyImpl svpi){
		if(!svpi.isEnabled()){
			svpi.setEnabled(true);
			svpi.unSet();
			svpi.setEnabled(false);
		}
		else
			svpi.unSet();
	}

}
