/*
 * Keeps two optional expert properties for deployment settings: a resource reference string and a
 * JNDI lookup name that also supplies the target server id. initializeAdvanced creates both
 * properties, registers this group as their vetoable listener and, if def is already set, passes
 * it to the JNDI property. The getters and setResourceReference use the property fields, so they
 * need initializeAdvanced, or clone, to have run first. populateEARModules separately fills a
 * caller's EAR property from the project's first EAR.
 */
package com.ibm.j2c.ui.deployment.properties;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.j2c.ui.JNDIResource.properties.JNDINameProperty;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.messages.J2CUIMessages;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The CommonDeploymentPropertyGroup
 */
public class CommonDeploymentPropertyGroup extends BasePropertyGroup {

	/**
	 * Stays null until initializeAdvanced or clone assigns it, so getResourceReference and
	 * setResourceReference cannot be called before either.
	 */
	public BaseSingleValuedProperty resourceReference_;

	public JNDINameProperty jndiLookupName_;
	
	/**
	 * Used only while initializeAdvanced runs, so it must be set before that call; a value
	 * assigned later does not reach the JNDI property.
	 */
	public J2CServiceDescription def = null; 
	
	/**
	 * Constructor. For internal use only.
	 * 
	 * @throws CoreException
	 */
	public CommonDeploymentPropertyGroup() throws CoreException {

		super(
			"CommonDeploymentPropertyGroup", "Advanced deployment settings", ""); 
	}
	
	/**
	 *  Constructor with group name, display name and description 
	 */
	public CommonDeploymentPropertyGroup(String internalName,
		String displayName, String description ) throws CoreException {
		
		super(internalName, displayName, description);
	}
	
	public String getResourceReference() {
		return resourceReference_.getValueAsString();
	}
	
	public String getJNDILookupName() {
		return jndiLookupName_.getValueAsString();
	}
	
	public String getTargetServerId() {
		return jndiLookupName_.getServerId();
	}


	/**
	 * @throws CoreException
	 */
	protected void initializeAdvanced() throws CoreException {

		resourceReference_ = new BaseSingleValuedProperty(
			"ResourceReference",
			J2CUIMessages.J2C_UI_DEPLOYMENT_RESOURCE_REF_LABEL,
			J2CUIMessages.J2C_UI_DEPLOYMENT_RESOURCE_REF_LABEL,
			java.lang.String.class,
			this);

		resourceReference_.setRequired(false);
		resourceReference_.addVetoablePropertyChangeListener(this);
		resourceReference_.setExpert(true);
		JNDINameProperty p = new JNDINameProperty("JNDILookupName",
			J2CUIMessages.J2C_UI_WIZARDS_LABEL_JNDI_NAME,
			J2CUIMessages.J2C_UI_WIZARDS_LABEL_JNDI_NAME,
			this);

		jndiLookupName_ = p;
		jndiLookupName_.setRequired(false);
		jndiLookupName_.addVetoablePropertyChangeListener(this);
		jndiLookupName_.setExpert(true);
		jndiLookupName_.assignID("com.ibm.j2c.property.mcf");
		
		// With def still null, the JNDI property is built without any service description.
		if(def != null){
			p.setOutboundServieDescription(def);
		}

	}
	/** 
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {

		CommonDeploymentPropertyGroup group =
			(CommonDeploymentPropertyGroup) super.clone();

		// The lookup names must match the internal names given in initializeAdvanced, otherwise
		// getProperty finds nothing to cast.
		BaseSingleValuedProperty resourceRef =
			(BaseSingleValuedProperty) group.getProperty(
				"ResourceReference");
		resourceRef.setRequired(false);
		resourceRef.setExpert(true);
		// Registers the clone as the listener, so vetoable changes on its properties are reported
		// to the copy.
		resourceRef.addVetoablePropertyChangeListener(group);
		// Points the field at the property the clone's getProperty returns, not at whatever
		// super.clone left in it.
		group.resourceReference_ = resourceRef;

		JNDINameProperty jndiLookup =(JNDINameProperty) group.getProperty("JNDILookupName");
		jndiLookup.setRequired(false);
		jndiLookup.setExpert(true);
		jndiLookup.addVetoablePropertyChangeListener(group);
		group.jndiLookupName_ = jndiLookup;

		return group;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		switch (evt.getPropertyChangeType()) {
			case PropertyChangeEvent.CHANGED :
			case PropertyChangeEvent.REFRESHED :

				break;
		}
	}

	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {

		Object newValue = evt.getNewValue();
		// A null new value returns at once, and no other value is vetoed either, so every change
		// is accepted.
		if(newValue == null)
			return;
	}
	
	protected void populateEARModules(IProject j2eeProj, BaseSingleValuedProperty earProperty) {
			if (j2eeProj == null)
				return;
			
			// Other project types leave earProperty unchanged.
			if( ResourceUtils.isEJBProject(j2eeProj) ||
				ResourceUtils.isDynamicWebProject(j2eeProj)){
			
				Vector ears = DeploymentUtils.hasEARSforJ2EEProj(j2eeProj);
				if(ears != null && ears.size()>0){
					// With several EARs the first in the vector wins; for [EarA, EarB],
					// earProperty becomes the project name of EarA.
					IVirtualComponent ivc = (IVirtualComponent)ears.get(0);
					try {
						earProperty.setValueAsString(ivc.getProject().getName());
					} catch (Exception e) {
					e.printStackTrace();
					}
				}

			}
		}

	/**
	 * set resource reference string
	 * @param sResourceRef
	 */
	public void setResourceReference(String sResourceRef){
		try {
			resourceReference_.setValueAsString(sResourceRef);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	public J2CServiceDescription getOutboundServiceDescription() {
		return def;
	}

	public JNDINameProperty getJNDINameProperty() {
		return jndiLookupName_;
	}
	
}
