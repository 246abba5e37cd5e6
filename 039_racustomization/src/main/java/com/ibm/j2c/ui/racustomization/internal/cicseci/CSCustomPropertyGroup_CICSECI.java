/*
 * Builds the connection spec property group for the ECIConnectionSpec class.
 * initializePropertyGroup asks RACustomizationHelper for that class's connection spec properties
 * and passes each single-valued descriptor through customizeProperty, then adds the resulting
 * ordered list to this group. customizeProperty only sets the order through the shared
 * CustomizationInfo and marks the password as sensitive. Descriptors it does not recognize, and
 * those that are not single-valued, are appended in the order they arrive.
 */
package com.ibm.j2c.ui.racustomization.internal.cicseci;

import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup;
import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.racustomization.internal.messages.RACustomizationMessages;
import com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup;
import com.ibm.j2c.ui.racustomization.internal.utilities.RACustomizationHelper;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;

import java.util.ArrayList;

public class CSCustomPropertyGroup_CICSECI extends RACustomizationPropertyGroup{

	/**
	 * Default constructor
	 */
	public CSCustomPropertyGroup_CICSECI() throws MetadataException {
		this (RACustomizationMessages.J2C_UI_RAC_CSPROPERTYGROUP_NAME);
	}

	/**
	 * Constructor
	 * @param name
	 */
	public CSCustomPropertyGroup_CICSECI(String name) throws MetadataException{
		super(name);
		setDisplayName(RACustomizationMessages.J2C_UI_RAC_CSPROPERTYGROUP_NAME);
		setDescription(RACustomizationMessages.J2C_UI_RAC_CSPROPERTYGROUP_DESC);		
	}

	/* (non-Javadoc)
	 * @see com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup#initializePropertyGroup(com.ibm.adapter.j2ca.IResourceAdapterDescriptor)
	 */
	protected void initializePropertyGroup(IResourceAdapterDescriptor ra)
	throws MetadataException {
		// With no descriptor there is nothing to look up, so the group stays empty.
		if(ra==null)
			return;
		
		PropertyDescriptor[] properties = null;
		try{
			// Any exception from the lookup is caught and ignored, which leaves properties null,
			// so the next check returns without adding anything.
			properties = (RACustomizationHelper.instance().getConnectionSpecProperties(ra,getClassName())).getProperties();
		}catch(Exception e) {

	}

	if (properties == null) return; // may have partial or no data populated as a result of an error

	// customize the properties and add to this property group
	CustomizationInfo info = new CustomizationInfo();
	// One CustomizationInfo is reused for every descriptor. pd_ is reset to the current descriptor
	// before each call, so a value left from an earlier property is never added.
	ArrayList mainGroup = new ArrayList();
	for (int i = 0; i < properties.length; i++) {
		if (!(properties[i] instanceof SingleValuedPropertyImpl))
			mainGroup.add(properties[i]);
		else {		
			JavaBeanPropertyGroup.JavaBeanPropertyDescriptor jbpd = (JavaBeanPropertyGroup.JavaBeanPropertyDescriptor)properties[i]; // unknown connector, assume JavaBean							
			info.pd_ = jbpd;
			if(customizeProperty(jbpd,jbpd.getName(),info))
			{
				// groupIndex_ is not consulted here. A negative index_ appends the descriptor;
				// otherwise it is inserted at index_, e.g. userName at 0 and password at 1.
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
	 * "userName":  the user name to set on the ECIConnectionSpec
	 * "password":  the password to set on the ECIConnectionSpec, marked sensitive
	 * @throws MetadataException 
	 */
	protected boolean customizeProperty(SingleValuedPropertyImpl jbpd, String pName, CustomizationInfo info) throws MetadataException {
		// Names are matched case-insensitively, so "USERNAME" is handled the same as "userName".
		// Returning false leaves the caller to append the descriptor unchanged.
		if(pName.equalsIgnoreCase("userName")){
			info.groupIndex_ = 0;
			info.index_ = 0;			
		}else if(pName.equalsIgnoreCase("password")){
		    jbpd.setSensitive(true);
			info.groupIndex_ = 0;
			info.index_ = 1;
		}
		else
			return false;
		
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.j2c.ui.racustomization.internal.properties.RACustomizationPropertyGroup#getClassName()
	 */
	public String getClassName() {		
		// This name is passed to RACustomizationHelper to choose which class's properties are
		// fetched.
		return "com.ibm.connector2.cics.ECIConnectionSpec"; //$NON-NLS-1$
	}
	
	
	
}
