/*
 * Builds an IMS InteractionSpec property group from the resource adapter descriptor. Known bean
 * properties are replaced by relabelled descriptors at fixed slots, and three integer properties
 * become mnemonic choice lists. Two properties are hidden, while unknown and multivalued ones pass
 * through unchanged. The group keeps the purgeAsyncOutput, reRoute and reRouteName descriptors in
 * fields and listens to the first two, so their enabled states stay consistent.
 * initializeDefaultValues sets the first state once the group is filled, propertyChange updates it
 * on edits, and clone re-fetches the fields by name on the copy and re-registers the copy as
 * listener.
 */
package com.ibm.j2c.ui.racustomization.ims;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.racustomization.plugin.RACustomizationPlugin;
import com.ibm.j2c.ui.racustomization.properties.JavaBeanMnemonicsPropertyDescriptor;
import com.ibm.j2c.ui.racustomization.properties.RACustomizationPropertyGroup;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.api.PropertyHelper;
import com.ibm.propertygroup.spi.BasePropertyType;
import com.ibm.propertygroup.spi.JavaBeanPropertyGroup.JavaBeanPropertyDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * @see RACustomizationPropertyGroup
 * 
 * Customized InteractionSpec PropertyGroup
 */
public abstract class ISCustomPropertyGroup_IMS extends RACustomizationPropertyGroup {

    /**
     * Assigned only when the matching property name turns up in initializePropertyGroup;
     * initializeDefaultValues, propertyChange and clone dereference them without null checks, so
     * the InteractionSpec must expose all three.
     */
    private JavaBeanPropertyDescriptor purgeAsyncOutput_, reRoute_;
    private JavaBeanPropertyDescriptor reRouteName_;

    /**
     * The localized group name is passed as both the first and second argument, and the
     * description as the third.
     */
    public ISCustomPropertyGroup_IMS() throws CoreException {
        super(RACustomizationPlugin.getMessage("J2C_UI_RAC_ISPROPERTYGROUP_NAME"), //$NON-NLS-1$
                RACustomizationPlugin.getMessage("J2C_UI_RAC_ISPROPERTYGROUP_NAME"), //$NON-NLS-1$
                RACustomizationPlugin.getMessage("J2C_UI_RAC_ISPROPERTYGROUP_DESC"));//$NON-NLS-1$
    }

    /*
     * Builds the InteractionSpec properties of the group.
     * All single-valued properties are assumed to be JavaBeanPropertyDescriptors
     * which are contained in an InteractionSpec bean.
     */
    protected void initializePropertyGroup(final IResourceAdapterDescriptor ra)
    	throws CoreException {
    	
    	List properties = null;
    	IPropertyDescriptor property = null;
		JavaBeanPropertyDescriptor propertyDescriptor = null;
        JavaBeanPropertyDescriptor jbpd = null;
        String pName = null;
        Class classType = null; // null Class, to begin
    	
        // With no adapter the group stays empty and initializeDefaultValues is not reached, so the
        // three fields remain null.
        if (ra == null) {
            return;
        }
    	// The list of properties is exactly the properties in the InteractionSpec.
    	properties = ra.getInteractionSpecProperties (getClassName()).getProperties();
        // A null list also returns before initializeDefaultValues.
        if (properties == null) {
        	return;
        }
        // Collects the final descriptors: known properties go in through addPropertyToArrayList
        // with a fixed slot index from 0 to 9, and unknown ones are appended in encounter order.
        ArrayList mainGroup = new ArrayList();
        for (int i = 0; i < properties.size(); i++) {
            property = (IPropertyDescriptor) properties.get(i);
            // Multivalued descriptors are kept as they are, without relabelling or the finishing
            // steps below.
            if (!PropertyHelper.isSingleValuedProperty(property)) {
            	// For now, just add the multivalued property descriptor the same way
            	mainGroup.add(property);
            }
            else {
                // For now, just assume that they are all single-valued JavaBeaneProperties
                jbpd = (JavaBeanPropertyDescriptor) property;
                // Names are matched case-insensitively, so a bean property named "CommitMode"
                // still lands in slot 2.
                pName = jbpd.getName();
                classType = jbpd.getPropertyType().getType();

				// Create the known properties at fixed positions in the group.
				if (pName.equalsIgnoreCase("interactionVerb")) { // $NON-NLS-1$
					// Create a mnemonic property
					propertyDescriptor = createJavaBeanMnemonicsPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_INTERACTION_VERB"), RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_INTERACTION_VERB_DESC"), classType, null); //$NON-NLS-1$ //$NON-NLS-2$
					// The value 2 is absent, so the six mnemonic labels below must stay in the
					// same order as this array; label i describes validValues[i].
					Integer validValues[] = { new Integer(0), new Integer(1), new Integer(3), new Integer(4), new Integer(5), new Integer(6) };
					propertyDescriptor.setValidValues(validValues);
					// The bean default is converted through its string form, so an Integer 1 or a
					// String "1" both become Integer 1; a non-numeric default would throw
					// NumberFormatException.
					Object defaultValue = jbpd.getPropertyType().getDefaultValue();
					if (defaultValue != null) 
						propertyDescriptor.setDefaultValue(new Integer(defaultValue.toString()));
					// Display labels, one per valid value and in the same order.
					java.util.ArrayList mnemonics = new java.util.ArrayList(6);
					mnemonics.add("SYNC_SEND (0)"); //$NON-NLS-1$
					mnemonics.add("SYNC_SEND_RECEIVE (1)"); //$NON-NLS-1$
					mnemonics.add("SYNC_END_CONVERSATION (3)"); //$NON-NLS-1$
					mnemonics.add("SYNC_RECEIVE_ASYNCOUTPUT (4)"); //$NON-NLS-1$
					mnemonics.add("SYNC_RECEIVE_ASYNCOUTPUT_SINGLE_NOWAIT (5)"); //$NON-NLS-1$
					mnemonics.add("SYNC_RECEIVE_ASYNCOUTPUT_SINGLE_WAIT (6)"); //$NON-NLS-1$
					((JavaBeanMnemonicsPropertyDescriptor)propertyDescriptor).setMnemonics(mnemonics);
					// The same variable is reused to build the raw value list handed to
					// setPropertyValues, parallel to the labels.
					mnemonics = new java.util.ArrayList(validValues.length);
					for (int j=0; j<validValues.length; j++) {
						mnemonics.add(validValues[j]);
					}
					((JavaBeanMnemonicsPropertyDescriptor)propertyDescriptor).setPropertyValues(mnemonics);
					
					// All three mnemonic properties share this ID.
					propertyDescriptor.assignID("com.ibm.j2c.ui.racustomization.mnemonics_property"); //$NON-NLS-1$

					addPropertyToArrayList(mainGroup, 0, propertyDescriptor);
				}
				else if (pName.equalsIgnoreCase("imsRequestType")) { // $NON-NLS-1$
					// Create a mnemonic property
					propertyDescriptor = createJavaBeanMnemonicsPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_IMS_REQUEST_TYPE"), RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_IMS_REQUEST_TYPE_DESC"), classType, null); //$NON-NLS-1$ //$NON-NLS-2$
					// imsRequestType accepts only 1, 2 and 3.
					Integer validValues[] = { new Integer(1), new Integer(2), new Integer(3) };
					propertyDescriptor.setValidValues(validValues);
					// Unlike the other mnemonic properties, the default is fixed at 1 and not read
					// from the bean; because a default is already set, the copy step after the
					// branches leaves it alone.
					propertyDescriptor.setDefaultValue(new Integer(1));
					java.util.ArrayList mnemonics = new java.util.ArrayList(3);
					mnemonics.add("IMS_REQUEST_TYPE_IMS_TRANSACTION (1)"); //$NON-NLS-1$
					mnemonics.add("IMS_REQUEST_TYPE_IMS_COMMAND (2)"); //$NON-NLS-1$
					mnemonics.add("IMS_REQUEST_TYPE_MFS_TRANSACTION (3)"); //$NON-NLS-1$
					((JavaBeanMnemonicsPropertyDescriptor)propertyDescriptor).setMnemonics(mnemonics);
					mnemonics = new java.util.ArrayList(validValues.length);
					for (int j=0; j<validValues.length; j++) {
						mnemonics.add(validValues[j]);
					}
					((JavaBeanMnemonicsPropertyDescriptor)propertyDescriptor).setPropertyValues(mnemonics);
					propertyDescriptor.assignID("com.ibm.j2c.ui.racustomization.mnemonics_property"); //$NON-NLS-1$

					addPropertyToArrayList(mainGroup, 1, propertyDescriptor);
				}
				else if (pName.equalsIgnoreCase("commitMode")) { // $NON-NLS-1$
					// Create a mnemonic property
					propertyDescriptor = createJavaBeanMnemonicsPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_COMMIT_MODE"), RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_COMMIT_MODE_DESC"), classType, null); //$NON-NLS-1$ //$NON-NLS-2$
					// commitMode has two choices, 0 and 1, labelled in that order below.
					Integer validValues[] = { new Integer(0), new Integer(1) };
					propertyDescriptor.setValidValues(validValues);
					Object defaultValue = jbpd.getPropertyType().getDefaultValue();
					if (defaultValue != null) 
						propertyDescriptor.setDefaultValue(new Integer(defaultValue.toString()));
					java.util.ArrayList mnemonics = new java.util.ArrayList(2);
					mnemonics.add("COMMIT_THEN_SEND (0)"); //$NON-NLS-1$
					mnemonics.add("SEND_THEN_COMMIT (1)"); //$NON-NLS-1$
					((JavaBeanMnemonicsPropertyDescriptor)propertyDescriptor).setMnemonics(mnemonics);
					mnemonics = new java.util.ArrayList(validValues.length);
					for (int j=0; j<validValues.length; j++) {
						mnemonics.add(validValues[j]);
					}
					((JavaBeanMnemonicsPropertyDescriptor)propertyDescriptor).setPropertyValues(mnemonics);
					propertyDescriptor.assignID("com.ibm.j2c.ui.racustomization.mnemonics_property"); //$NON-NLS-1$
					addPropertyToArrayList(mainGroup, 2, propertyDescriptor);
				}
				else if (pName.equalsIgnoreCase("executionTimeout")) { // $NON-NLS-1$
					// A plain relabelled descriptor; it is not marked expert, unlike the later
					// timeouts and names.
					propertyDescriptor = createJavaBeanPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_EXECUTION_TIME"), RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_EXECUTION_TIME_DESC"), classType, null); //$NON-NLS-1$ //$NON-NLS-2$
					addPropertyToArrayList(mainGroup, 3, propertyDescriptor);
				}
				else if (pName.equalsIgnoreCase("socketTimeout")) { // $NON-NLS-1$
					propertyDescriptor = createJavaBeanPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_SOCKET_TIMEOUT"), RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_SOCKET_TIMEOUT_DESC"), classType, null); //$NON-NLS-1$ //$NON-NLS-2$
					// Expert properties are the ones from slot 4 onward.
					propertyDescriptor.setExpert(true);
					addPropertyToArrayList(mainGroup, 4, propertyDescriptor);
				}
				else if (pName.equalsIgnoreCase("purgeAsyncOutput")) { // $NON-NLS-1$
					propertyDescriptor = createJavaBeanPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_PURGE_ASYNC_OUTPUT"), RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_PURGE_ASYNC_OUTPUT_DESC"), classType, null); //$NON-NLS-1$ //$NON-NLS-2$
					// This group listens for edits so propertyChange can toggle reRoute and
					// reRouteName.
					propertyDescriptor.addPropertyChangeListener(this);
					addPropertyToArrayList(mainGroup, 5, propertyDescriptor);
					propertyDescriptor.setExpert(true);
					// Kept for the enabling logic in initializeDefaultValues and propertyChange.
					purgeAsyncOutput_ = propertyDescriptor;
				}
				else if (pName.equalsIgnoreCase("reRoute")) { // $NON-NLS-1$
					propertyDescriptor = createJavaBeanPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_REROUTE"), RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_REROUTE_DESC"), classType, null); //$NON-NLS-1$ //$NON-NLS-2$
					// reRoute edits drive both reRouteName and purgeAsyncOutput.
					propertyDescriptor.addPropertyChangeListener(this);
					addPropertyToArrayList(mainGroup, 6, propertyDescriptor);
					propertyDescriptor.setExpert(true);
					reRoute_ = propertyDescriptor;
				}
				else if (pName.equalsIgnoreCase("reRouteName")) { // $NON-NLS-1$
					propertyDescriptor = createJavaBeanPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_REROUTE_NAME"), RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_REROUTE_NAME_DESC"), classType, null); //$NON-NLS-1$ //$NON-NLS-2$
					addPropertyToArrayList(mainGroup, 7, propertyDescriptor);
					propertyDescriptor.setExpert(true);
					// Not given a listener; its enabled state is only set from the other two.
					reRouteName_ = propertyDescriptor;
				}
				else if (pName.equalsIgnoreCase("ltermName")) { // $NON-NLS-1$
					propertyDescriptor = createJavaBeanPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_LTERM_NAME"), RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_LTERM_NAME_DESC"), classType, null); //$NON-NLS-1$ //$NON-NLS-2$
					propertyDescriptor.setExpert(true);
					// ltermName takes slot 8.
					addPropertyToArrayList(mainGroup, 8, propertyDescriptor);
				}
				else if (pName.equalsIgnoreCase("mapName")) { // $NON-NLS-1$
					propertyDescriptor = createJavaBeanPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_MAP_NAME"), RACustomizationPlugin.getMessage("J2C_UI_RAC_IMS_MAP_NAME_DESC"), classType, null); //$NON-NLS-1$ //$NON-NLS-2$
					propertyDescriptor.setExpert(true);
					// mapName takes slot 9.
					addPropertyToArrayList(mainGroup, 9, propertyDescriptor);
				}
				else if (pName.equalsIgnoreCase("asyncOutputAvailable") || pName.equalsIgnoreCase("convEnded")) { // $NON-NLS-1$ $NON-NLS-2$
					// Do not show these properties
					continue;
				}
				else {
					// Unknown property, add it anyway
                	mainGroup.add(property);
                	// Unknown descriptors skip the finishing steps below and are added unchanged.
                	continue;
				}

				// Finish setting up the JavaBeanPropertyDescriptor field
				propertyDescriptor.setBeanInstance(jbpd.getBeanInstance());
				// Copying the bean instance and write method makes the new descriptor write into
				// the same InteractionSpec bean as the original.
				propertyDescriptor.setWriteMethod(jbpd.getWriteMethod());
				// Ensure the primitive field is properly set
				((BasePropertyType)propertyDescriptor.getPropertyType()).setPrimitive(jbpd.getPropertyType().isPrimitive());
                // Copy the original default value if the new property has none
                Object value = jbpd.getPropertyType().getDefaultValue();
                // Copies the bean's default only if the branch did not already set one; for
                // example imsRequestType keeps its fixed default of 1.
                if (value != null && propertyDescriptor.getPropertyType().getDefaultValue() == null)
                    propertyDescriptor.setDefaultValue (value);
                // Set the value of the property if found
                value = jbpd.getValue();
                // The bean's current value is copied only onto an enabled descriptor that has no
                // value yet; enabling has not been adjusted at this point, because
                // initializeDefaultValues runs only after the loop.
                if (value != null) {
                	if (propertyDescriptor.isEnabled()) {
                		if (propertyDescriptor.getValue() == null) {
                			propertyDescriptor.setValue (value);
                		}
                	}
                }
            } // else
        } // for

    	//  Now that the InteractionSpec property descriptors are created,
    	//  add the property descriptors to the property group.

    	addPropertyToGroup(mainGroup);        
        // Must follow the loop, since it reads the three fields assigned there.
        initializeDefaultValues();
    }
    
    /**
     * Sets the first enabled states from the current or default values. reRouteName is set twice,
     * and the second call wins, so it ends up enabled exactly when reRoute is true. Example:
     * purgeAsyncOutput true and reRoute false disables reRoute and reRouteName and leaves
     * purgeAsyncOutput enabled. With purgeAsyncOutput false and reRoute true, reRoute stays
     * enabled, reRouteName is enabled, and purgeAsyncOutput is disabled.
     */
    protected void initializeDefaultValues() {
    	boolean value = getBooleanJavaBeanPropertyDescriptorValue(purgeAsyncOutput_);
    	reRoute_.setEnabled(!value);
    	reRouteName_.setEnabled(!value);
        value = getBooleanJavaBeanPropertyDescriptorValue(reRoute_);
    	purgeAsyncOutput_.setEnabled(!value);
        reRouteName_.setEnabled(value);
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
    /**
     * The copy's fields are looked up by property name in the cloned group, so they point at the
     * copy's own descriptors, and the copy registers itself as their listener.
     */
    public Object clone() throws CloneNotSupportedException {
    	ISCustomPropertyGroup_IMS group = (ISCustomPropertyGroup_IMS)super.clone();
    	group.purgeAsyncOutput_ = (JavaBeanPropertyDescriptor)group.getProperty("purgeAsyncOutput"); //$NON-NLS-1$
    	group.reRoute_ = (JavaBeanPropertyDescriptor)group.getProperty("reRoute"); //$NON-NLS-1$
    	group.reRouteName_ = (JavaBeanPropertyDescriptor)group.getProperty("reRouteName"); //$NON-NLS-1$ 
    	// Only purgeAsyncOutput and reRoute get a listener, matching initializePropertyGroup.
    	group.purgeAsyncOutput_.addPropertyChangeListener(group);
    	group.reRoute_.addPropertyChangeListener(group);
    	return group;
    }
    public void propertyChange(PropertyChangeEvent evt) {
    	// Only change type 0 is handled; any other type is ignored.
    	switch (evt.getPropertyChangeType()) {
    	    case 0:
    	    	Object source = evt.getSource();
    	    	if (source == purgeAsyncOutput_) {
    	    		// The new value is cast straight to Boolean, so these events must carry a
    	    		// Boolean.
    	    		boolean value = ((Boolean)evt.getNewValue()).booleanValue();
    	    		reRoute_.setEnabled(!value);
    	    		// reRouteName follows the stored reRoute value, not purgeAsyncOutput. If
    	    		// purgeAsyncOutput becomes true while reRoute still holds true, reRoute is
    	    		// disabled but reRouteName stays enabled.
    	    		value = getBooleanJavaBeanPropertyDescriptorValue(reRoute_);
    	    		reRouteName_.setEnabled(value);
    	    	}
    	    	else if (source == reRoute_) {
    	    		// reRoute true enables reRouteName and disables purgeAsyncOutput; false does
    	    		// the reverse.
    	    		boolean value = ((Boolean)evt.getNewValue()).booleanValue();
    	    		reRouteName_.setEnabled(value);
    	    		purgeAsyncOutput_.setEnabled(!value);
    	    	}
    	}    	
    }
    /**
     * Resolves a flag in three steps: a Boolean current value first, then a Boolean or
     * "true"/"false" string default, and false otherwise.
     */
    private boolean getBooleanJavaBeanPropertyDescriptorValue(JavaBeanPropertyDescriptor jbpd) {
        Object value = jbpd.getValue();
        // A non-Boolean current value is ignored and the default is consulted instead.
        if (value != null && value instanceof Boolean) {
            return ((Boolean)value).booleanValue();    
        }
        
        // check for default value of property
        value = jbpd.getPropertyType().getDefaultValue();
        if (value != null) {
            if (value instanceof Boolean) {
                return ((Boolean)value).booleanValue();    
            }
            else if (value instanceof String) {
            	// String defaults are compared case-insensitively, so "True" counts as true; any
            	// other string falls through to false.
            	if ("TRUE".equalsIgnoreCase((String)value)) { //$NON-NLS-1$
            		return true;
            	}
            	else if ("FALSE".equalsIgnoreCase((String)value)) { //$NON-NLS-1$
            		return false;
            	}
            }
        }

        // Covers a null value, a null default, a non-Boolean default and an unrecognized string.
        return false;
    }
}
