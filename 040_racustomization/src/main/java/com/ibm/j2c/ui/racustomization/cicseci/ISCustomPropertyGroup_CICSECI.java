/*
 * Turns the interaction-spec properties that the adapter descriptor reports for getClassName()
 * into the list this group shows. initializePropertyGroup walks that list once. It replaces each
 * recognised single-valued property with a new descriptor that has catalogue labels and required
 * or expert flags, copies the adapter's bean instance, write method, default and current value
 * onto it, and hands the finished list to addPropertyToGroup. The TPNName descriptor notifies this
 * group, and propertyChange uses tpnName_ and tranName_ to clear and disable tranName whenever
 * TPNName gets a value. clone rebinds those fields and the listener on the copy.
 */
package com.ibm.j2c.ui.racustomization.cicseci;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.racustomization.plugin.RACustomizationPlugin;
import com.ibm.j2c.ui.racustomization.properties.JavaBeanMnemonicsPropertyDescriptor;
import com.ibm.j2c.ui.racustomization.properties.RACustomizationPropertyGroup;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.api.PropertyHelper;
import com.ibm.propertygroup.spi.BasePropertyType;
import com.ibm.propertygroup.spi.JavaBeanPropertyGroup;
import com.ibm.propertygroup.spi.JavaBeanPropertyGroup.JavaBeanPropertyDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * Interaction spec property group implementation for the CICSECI RA.  This
 * propertyGroup handles CICSECI specific property descriptors, which includes
 * functionName, commareaLength, replyLength, TPNName, tranName.
 */

public abstract class ISCustomPropertyGroup_CICSECI extends RACustomizationPropertyGroup {

	
	/**
	 * One catalogue message is used as both the group's name and its display name, and a separate
	 * key supplies the description.
	 */
	public ISCustomPropertyGroup_CICSECI() throws CoreException {
		super(RACustomizationPlugin.getMessage("J2C_UI_RAC_ISPROPERTYGROUP_NAME"),
 
			  RACustomizationPlugin.getMessage("J2C_UI_RAC_ISPROPERTYGROUP_NAME"),
 
			RACustomizationPlugin.getMessage("J2C_UI_RAC_ISPROPERTYGROUP_DESC"));	

	}
	
	/**
	 * Adds nothing when ra or its property list is null.
	 */
	protected void initializePropertyGroup(IResourceAdapterDescriptor ra) throws CoreException {

		if (ra == null ) return; //something is not set correctly
		List isppg = ra.getInteractionSpecProperties(getClassName()).getProperties();
		if (isppg == null) return; //something is not set correctly
		ArrayList mainGroup = new ArrayList();  //list of main properties			
		
							   
		//read attributes from the adapter and add it to this dynamic ddp
		for (int i=0; i < isppg.size(); i++) {

			//get property
			IPropertyDescriptor property = (IPropertyDescriptor)isppg.get(i);
			//check whether it is a single valued property
			if (PropertyHelper.isSingleValuedProperty(property) == false) {
				//a non-single valed property
				mainGroup.add(property);
				//add non-single valued property to mainGroup
			} else {
				//a single valued property
				//handle specific properties here
				
				JavaBeanPropertyGroup.JavaBeanPropertyDescriptor propertyDescriptor;
				
				// Every single-valued property that reaches this point must be a
				// JavaBeanPropertyDescriptor, because the cast is unchecked.
				JavaBeanPropertyGroup.JavaBeanPropertyDescriptor jbpd = (JavaBeanPropertyGroup.JavaBeanPropertyDescriptor)property;  //assume this is always a javabean
				String pName = jbpd.getName();
				Class classType = jbpd.getPropertyType().getType();
				// Stays null while the descriptors are created; the adapter's default and value
				// are copied onto them only after the branch below.
				Object propertyValue = null;
				// Names match ignoring case, so "tpnname" also takes the TPNName branch. Each
				// branch passes its own fixed index, from 0 for functionName up to 6 for
				// interactionVerb.
				if(pName.equalsIgnoreCase("functionName")){
					propertyDescriptor = createJavaBeanPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_CICS_FUNCTION_NAME"),RACustomizationPlugin.getMessage("J2C_UI_RAC_CICS_FUNCTION_NAME_DESC"), classType, propertyValue);
					propertyDescriptor.setRequired(true);
					addPropertyToArrayList(mainGroup, 0, propertyDescriptor);
				} else 	if(pName.equalsIgnoreCase("commareaLength")){
					propertyDescriptor= createJavaBeanPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_CICS_COMM_AREA_LENGTH"),RACustomizationPlugin.getMessage("J2C_UI_RAC_CICS_COMM_AREA_LENGTH_DESC"), classType, propertyValue);
					addPropertyToArrayList(mainGroup, 1, propertyDescriptor);
				} else 	if(pName.equalsIgnoreCase("replyLength")){
					propertyDescriptor = createJavaBeanPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_CICS_REPLY_LENGTH"),RACustomizationPlugin.getMessage("J2C_UI_RAC_CICS_REPLY_LENGTH_DESC"), classType, propertyValue);
					propertyDescriptor.setExpert(true);
					addPropertyToArrayList(mainGroup, 2, propertyDescriptor);
				} else 	if(pName.equalsIgnoreCase("TPNName")){
					propertyDescriptor = createJavaBeanPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_CICS_TPN_NAME"),RACustomizationPlugin.getMessage("J2C_UI_RAC_CICS_TPN_NAME_DESC"), classType, propertyValue);
					// Registering this group here is what lets propertyChange react when TPNName
					// is edited.
					propertyDescriptor.addPropertyChangeListener(this);
					propertyDescriptor.setExpert(true);
					addPropertyToArrayList(mainGroup, 3, propertyDescriptor);
					// Kept so propertyChange can compare an event's source with it.
					tpnName_ = (JavaBeanPropertyGroup.JavaBeanPropertyDescriptor)propertyDescriptor;
				} else 	if(pName.equalsIgnoreCase("tranName")){
					propertyDescriptor = createJavaBeanPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_CICS_TRAN_NAME"),RACustomizationPlugin.getMessage("J2C_UI_RAC_CICS_TRAN_NAME_DESC"), classType, propertyValue);
					propertyDescriptor.setExpert(true);
					addPropertyToArrayList(mainGroup, 4, propertyDescriptor);
					// Kept so propertyChange can clear and disable it.
					tranName_ = (JavaBeanPropertyGroup.JavaBeanPropertyDescriptor)propertyDescriptor;
				} else 	if(pName.equalsIgnoreCase("executeTimeout")){
					propertyDescriptor = createJavaBeanPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_CICS_EXECUTE_TIMEOUT"),RACustomizationPlugin.getMessage("J2C_UI_RAC_CICS_EXECUTE_TIMEOUT_DESC"), classType, propertyValue);
					propertyDescriptor.setExpert(true);
					addPropertyToArrayList(mainGroup, 5, propertyDescriptor);
				} else 	if(pName.equalsIgnoreCase("interactionVerb")){
					propertyDescriptor = createJavaBeanMnemonicsPropertyDescriptor(property, pName, RACustomizationPlugin.getMessage("J2C_UI_RAC_CICS_INTERACTION_VERB"),RACustomizationPlugin.getMessage("J2C_UI_RAC_CICS_INTERACTION_VERB_DESC"), classType, propertyValue);
					
					// The valid values 0, 1 and 2 match, by position, the three mnemonic labels
					// and the property values built below.
					Integer [] values = new Integer[3];
					
					values[0] = new Integer(0);
					values[1] = new Integer(1);
					values[2] = new Integer(2);
					
					propertyDescriptor.setValidValues(values);
					
					Object defaultValObj = jbpd.getPropertyType().getDefaultValue();

					// The adapter default is parsed back into an Integer through its text form, so
					// a default of 1 becomes Integer 1. Because it is set here, the generic
					// default step below finds a default already present.
					if ( defaultValObj != null )
						propertyDescriptor.setDefaultValue( new Integer(defaultValObj.toString()));

					ArrayList mnems = new ArrayList( values.length );
					
					mnems.add( "SYNC_SEND (0)" );
					mnems.add( "SYNC_RECEIVE (1)" );
					mnems.add( "SYNC_SEND_RECEIVE (2)" );
					((JavaBeanMnemonicsPropertyDescriptor) propertyDescriptor).setMnemonics( mnems );
					
					ArrayList vals = new ArrayList( values.length );
					
					for (int j=0; j<values.length; j++) {
						vals.add( values[j] );
					}
					((JavaBeanMnemonicsPropertyDescriptor) propertyDescriptor).setPropertyValues( vals );
					
					propertyDescriptor.assignID("com.ibm.j2c.ui.racustomization.mnemonics_property");
					
					propertyDescriptor.setExpert(true);
					addPropertyToArrayList(mainGroup, 6, propertyDescriptor);
				} else {
					//unhandled property, add it unchanged
					mainGroup.add(property);
					// Skips the copying steps below, which need a newly created descriptor.
					continue;
				}
				
				//set specific values                                

				propertyDescriptor.setBeanInstance(jbpd.getBeanInstance());
				// The new descriptor is bound to the adapter's bean instance and write method
				// before any value is copied onto it.
				propertyDescriptor.setWriteMethod(jbpd.getWriteMethod());
				((BasePropertyType)propertyDescriptor.getPropertyType()).setPrimitive(jbpd.getPropertyType().isPrimitive());

				// The adapter default is copied only when the new descriptor has none of its own,
				// so the Integer default set for interactionVerb is kept.
				propertyValue = jbpd.getPropertyType().getDefaultValue();

				if (propertyValue != null) {
					if (propertyDescriptor.getPropertyType().getDefaultValue() == null)  
						propertyDescriptor.setDefaultValue(propertyValue);    
				}				
  				// The adapter's current value is copied only into an enabled descriptor that has
  				// no value yet; otherwise the value is dropped.
  				propertyValue = jbpd.getValue();
				if (propertyValue != null) {
					if (propertyDescriptor.isEnabled()) {
						if (propertyDescriptor.getValue() == null) {
							propertyDescriptor.setValue(propertyValue);  
						}
					}
				}				
				
			} //end of else - single properties
		} //end of for loop
		
		// Hands over the whole list once, after every property has been processed.
		addPropertyToGroup(mainGroup);
		

	} 
  	/**
  	 * The copy's tpnName_ and tranName_ are looked up again by name on the clone, so they refer to
  	 * the descriptors the clone itself holds. The clone then registers as the TPNName listener, so
  	 * its propertyChange matches events from its own descriptor.
  	 */
  	public Object clone() throws CloneNotSupportedException {
  		ISCustomPropertyGroup_CICSECI clonedObj = (ISCustomPropertyGroup_CICSECI)super.clone();
		clonedObj.tpnName_ = (JavaBeanPropertyDescriptor)clonedObj.getProperty("TPNName");
		clonedObj.tranName_ = (JavaBeanPropertyDescriptor)clonedObj.getProperty("tranName");
		clonedObj.tpnName_.addPropertyChangeListener(clonedObj);
		return clonedObj;	
	}
	JavaBeanPropertyDescriptor tpnName_;
	JavaBeanPropertyDescriptor tranName_;

	/**
	 * Only change type 0 is acted on; any other type leaves both descriptors untouched. The event
	 * must come from tpnName_, and tranName_ must be set.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		
		switch(evt.getPropertyChangeType()){
			case 0:
		
				Object obj = evt.getSource();
				if(obj == tpnName_ && tranName_ != null){
					//a TPN name disables the transaction name
					Object value = evt.getNewValue();
					// A non-null TPN value clears tranName and then disables it. Any exception
					// from those calls is swallowed, so a failed clear can leave tranName as it
					// was.
					if(value != null){
						try{
							tranName_.setValue(null);
							tranName_.setEnabled(false);
						}catch(Exception e){};
					}
					else{
						// Setting TPNName back to null re-enables tranName but does not restore
						// its earlier value.
						tranName_.setEnabled(true);
					}
				
				
				}
		}
	}
} //end of class
