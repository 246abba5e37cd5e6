/*
 * Builds the interaction spec property group for ECIInteractionSpec. initializePropertyGroup
 * fetches that class's interaction spec properties through RACustomizationHelper, and
 * customizeProperty gives each single-valued one display text, flags and an order; the ordered
 * list is then added to this group. The interaction verb descriptor is swapped for a mnemonics
 * descriptor with labelled choices. The group listens to TPNName and, through propertyChange,
 * clears and disables tranName when TPNName gets a value, and re-enables it when TPNName becomes
 * null. clone re-links those two fields and the listener on the copy.
 */
package com.ibm.j2c.ui.racustomization.internal.cicseci;

import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup;
import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.racustomization.internal.messages.RACustomizationMessages;
import com.ibm.j2c.ui.racustomization.internal.properties.JavaBeanMnemonicsPropertyDescriptor;
import com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup;
import com.ibm.j2c.ui.racustomization.internal.utilities.RACustomizationHelper;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

import java.util.ArrayList;

public class ISCustomPropertyGroup_CICSECI extends RACustomizationPropertyGroup{

	/**
	 * Set by customizeProperty when TPNName and tranName are met, and reset by clone.
	 * propertyChange compares against tpnName_ by identity, so both fields must refer to this
	 * group's own descriptors.
	 */
	JavaBeanPropertyGroup.JavaBeanPropertyDescriptor tpnName_, tranName_;
	
	/**
	 * Default constructor
	 */
	public ISCustomPropertyGroup_CICSECI() throws MetadataException{
		this( RACustomizationMessages.J2C_UI_RAC_ISPROPERTYGROUP_NAME);
	}

	/**
	 * Constructor
	 * @param name
	 */
	public ISCustomPropertyGroup_CICSECI(String name) throws MetadataException {
		super(name);
		setDisplayName(RACustomizationMessages.J2C_UI_RAC_ISPROPERTYGROUP_NAME);
		setDescription(RACustomizationMessages.J2C_UI_RAC_ISPROPERTYGROUP_DESC);
	}

	/* (non-Javadoc)
	 * @see com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup#initializePropertyGroup(com.ibm.adapter.j2ca.IResourceAdapterDescriptor)
	 */
	protected void initializePropertyGroup(IResourceAdapterDescriptor ra)
	throws MetadataException {
		if(ra==null)
			return;
		
		PropertyDescriptor[] properties = null;
		try{
			// A failed lookup is swallowed and leaves properties null, so the next line returns
			// with the group empty.
			properties = (RACustomizationHelper.instance().getInteractionSpecProperties(ra,getClassName())).getProperties();
		}catch(Exception e) {

	}

	if (properties == null) return; // may have partial or no data populated as a result of an error

	// customize the properties and add to this property group
	CustomizationInfo info = new CustomizationInfo();
	ArrayList mainGroup = new ArrayList();
	for (int i = 0; i < properties.length; i++) {
		if (!(properties[i] instanceof SingleValuedPropertyImpl))
			mainGroup.add(properties[i]);
		else {		
			SingleValuedPropertyImpl jbpd = (SingleValuedPropertyImpl)properties[i]; 							
			info.pd_ = jbpd;
			if(customizeProperty(jbpd,jbpd.getName(),info))
			{
				// The order follows index_ from customizeProperty: functionName 0, commareaLength
				// 1, replyLength 2, TPNName 3, tranName 4, executeTimeout 5 and interactionVerb 6.
				// groupIndex_ is ignored here. info.pd_ is added rather than jbpd because the
				// interaction verb case replaces it.
				if(info.index_ < 0)
					mainGroup.add(info.pd_);
				else
					addPropertyToArrayList(mainGroup,info.index_,info.pd_);
			} else	
				mainGroup.add(jbpd);
		}
	}
	addPropertyToGroup(mainGroup);
}
	
	/**
	 * @param info
	 * 
	 * Customizes the ECIInteractionSpec properties "functionName", "commareaLength",
	 * "replyLength", "TPNName", "tranName", "executeTimeout" and "interactionVerb".
	 * The interaction verb is replaced by a mnemonics property offering
	 * SYNC_SEND, SYNC_SEND_RECEIVE and SYNC_RECEIVE.
	 * @throws MetadataException 
	 */
	protected boolean customizeProperty(SingleValuedPropertyImpl jbpd, String pName, CustomizationInfo info) throws MetadataException {
		// Matching is case-insensitive. Unknown names return false, and the caller appends them
		// without changes.
		if(pName.equalsIgnoreCase("functionName")){
			jbpd.setDisplayName(RACustomizationMessages.J2C_UI_RAC_CICS_FUNCTION_NAME);
			jbpd.setDescription(RACustomizationMessages.J2C_UI_RAC_CICS_FUNCTION_NAME_DESC);			
			jbpd.setRequired(true);			
			info.groupIndex_ = 0;
			info.index_ = 0;
		}else if(pName.equalsIgnoreCase("commareaLength")){
			jbpd.setDisplayName(RACustomizationMessages.J2C_UI_RAC_CICS_COMM_AREA_LENGTH);
			jbpd.setDescription(RACustomizationMessages.J2C_UI_RAC_CICS_COMM_AREA_LENGTH_DESC);						
			info.groupIndex_ = 0;
			info.index_ = 1;
		}else if(pName.equalsIgnoreCase("replyLength")){
			jbpd.setDisplayName(RACustomizationMessages.J2C_UI_RAC_CICS_REPLY_LENGTH);
			jbpd.setDescription(RACustomizationMessages.J2C_UI_RAC_CICS_REPLY_LENGTH_DESC);
			jbpd.setExpert(true);
			info.groupIndex_ = 0;
			info.index_ = 2;
		}else if(pName.equalsIgnoreCase("TPNName")){
			jbpd.setDisplayName(RACustomizationMessages.J2C_UI_RAC_CICS_TPN_NAME);
			jbpd.setDescription(RACustomizationMessages.J2C_UI_RAC_CICS_TPN_NAME_DESC);
			// Registering this group as a listener is what lets propertyChange react when TPNName
			// changes.
			jbpd.addPropertyChangeListener(this);
			jbpd.setExpert(true);
			info.groupIndex_ = 0;
			info.index_ = 3;
			tpnName_ = (JavaBeanPropertyGroup.JavaBeanPropertyDescriptor)jbpd;
		}else if(pName.equalsIgnoreCase("tranName")){
			jbpd.setDisplayName(RACustomizationMessages.J2C_UI_RAC_CICS_TRAN_NAME);
			jbpd.setDescription(RACustomizationMessages.J2C_UI_RAC_CICS_TRAN_NAME_DESC);
			jbpd.setExpert(true);
			info.groupIndex_ = 0;
			info.index_ = 4;
			tranName_ = (JavaBeanPropertyGroup.JavaBeanPropertyDescriptor)jbpd;
		}else if(pName.equalsIgnoreCase("executeTimeout")){
			jbpd.setDisplayName(RACustomizationMessages.J2C_UI_RAC_CICS_EXECUTE_TIMEOUT);
			jbpd.setDescription(RACustomizationMessages.J2C_UI_RAC_CICS_EXECUTE_TIMEOUT_DESC);
			jbpd.setExpert(true);
			info.groupIndex_ = 0;
			info.index_ = 5;
		}else if(pName.equalsIgnoreCase("interactionVerb")){		    
		    // The replacement is given jbpd's name and type so it stands in for the original
		    // property.
		    JavaBeanMnemonicsPropertyDescriptor property = createJavaBeanMnemonicsPropertyDescriptor(
		        jbpd,
				pName,
		        RACustomizationMessages.J2C_UI_RAC_CICS_INTERACTION_VERB, 
		        RACustomizationMessages.J2C_UI_RAC_CICS_INTERACTION_VERB_DESC,		        
		        jbpd.getPropertyType().getType(),
		        null);
		    // The valid values, mnemonics and property values run in parallel, so position 0 of
		    // each describes the same choice. The three lists must keep the same length and order.
		    Integer[] values = { new Integer(0), new Integer(1), new Integer(2) };		    
		    property.setValidValues(values);
		    ArrayList list = new ArrayList(3);

		    list.add("SYNC_SEND (0)");
    		list.add("SYNC_SEND_RECEIVE (1)");
    		list.add("SYNC_RECEIVE (2)");

		    property.setMnemonics(list);

            list = new ArrayList(values.length);
            for (int i = 0; i < values.length; i++)
                list.add(values[i]);
            property.setPropertyValues(list);

		    // The default comes from the original descriptor's type and is parsed from its string
		    // form, so a default of 1 becomes Integer 1 and matches an entry in values.
		    Object defaultValue = jbpd.getPropertyType().getDefaultValue();
		    if (defaultValue != null)
		        property.setDefaultValue(new Integer(defaultValue.toString()));

                   // The current value is carried over only when the new descriptor is enabled and
                   // holds no value yet, so a value already on the replacement is never
                   // overwritten.
                   Object value = jbpd.getValue();
                  if (value != null) {                    
        		    if (property.isEnabled()) {      		      
        		      if (property.getValue() == null) 
        		        property.setValue(value);        		        
        		    }
                  }

		    property.setExpert(true);
		    info.groupIndex_ = 0;
			info.index_ = 6;
			// Replacing pd_ makes initializePropertyGroup add the mnemonics descriptor in place of
			// jbpd.
			info.pd_ = property;
		}else
			return false;
		
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup#getClassName()
	 */
	public String getClassName() {	
		return "com.ibm.connector2.cics.ECIInteractionSpec"; //$NON-NLS-1$
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup#clone()
	 */
	public Object clone() {
		// After super.clone the fields would still point at the original group's descriptors.
		// Looking them up by name on the copy, and registering the copy as TPNName's listener,
		// keeps the TPNName and tranName link working on the copy.
		ISCustomPropertyGroup_CICSECI group =  (ISCustomPropertyGroup_CICSECI)super.clone();
		group.tpnName_ = (JavaBeanPropertyGroup.JavaBeanPropertyDescriptor)group.getProperty("TPNName"); //$NON-NLS-1$	
		group.tranName_ = (JavaBeanPropertyGroup.JavaBeanPropertyDescriptor)group.getProperty("tranName"); //$NON-NLS-1$	
		if(group.tpnName_ != null)
			group.tpnName_.addPropertyChangeListener(group);
		return group;
	}

	/* (non-Javadoc)
	 * @see commonj.connector.metadata.discovery.properties.PropertyChangeListener#propertyChange(commonj.connector.metadata.discovery.properties.PropertyEvent)
	 */
	public void propertyChange(PropertyEvent evt) {
		// Only change type 0 is handled; events of any other type are ignored.
		switch(evt.getPropertyChangeType())
		{			
			case 0:
				Object source = evt.getSource();
				// Events from any descriptor other than tpnName_ are ignored, and so are all
				// events when no tranName descriptor was found.
				if(source == tpnName_ && tranName_ != null) {
					Object value = evt.getNewValue();
					// Clearing TPNName makes tranName editable again. Setting TPNName empties
					// tranName's value and then disables it, so tranName stays empty while TPNName
					// has a value. Errors raised along the way are discarded.
					if(value == null) {
						tranName_.setEnabled(true);						
					} else {
						try {
							if(tranName_.isEnabled()) {
								tranName_.setValue(null);							
								tranName_.setEnabled(false);								
							}
						} catch (Exception e) {
							// do nothing
						}
					}
				}
				break;
		}		
	}
}
