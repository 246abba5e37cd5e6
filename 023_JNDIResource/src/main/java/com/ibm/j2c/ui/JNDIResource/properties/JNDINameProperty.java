/*
 * A single-valued string property holding a J2C JNDI lookup name, tied to an outbound service
 * description. Setting the name or the alias calls updateModel, which writes both values back,
 * trimmed, into that description. The resource adapter and the managed connection factory data
 * come from explicit setters when given, else from the service description, else from the
 * initialize property group. canEditJNDI combines a caller flag with whether such context exists.
 */
package com.ibm.j2c.ui.JNDIResource.properties;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.utilities.J2CEMDHelper;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * Property of J2C JNDI name
 */
public class JNDINameProperty extends BaseSingleValuedProperty {
	/**
	 * When set, supplies the initial value and receives every later write from updateModel.
	 */
	private J2CServiceDescription outDef;
    private String serverId = null;
    private IPropertyGroup pG = null, initializePG_ = null;
	private IResourceAdapterDescriptor ra_;
	private String aliasName_ = null;
	/**
	 * Only a veto: canEditJNDI() still needs a description or an adapter plus initialize group.
	 */
	private boolean canEditJNDI_ = true; // allow to edit JNDI name
    public JNDINameProperty(BasePropertyGroup parentGroup) throws CoreException {
		// Uses the fixed property name "JNDILookupName", with the same message as both display
		// name and description.
		super(
			"JNDILookupName", //$NON-NLS-1$
			J2CUIMessages.J2C_UI_WIZARDS_LABEL_JNDI_NAME,  
			J2CUIMessages.J2C_UI_WIZARDS_LABEL_JNDI_NAME, 
			String.class, 
			parentGroup);
	}
    
    public JNDINameProperty(
			String propertyName
			, String displayName
			, String propertyDescription
			, BasePropertyGroup parentGroup) throws CoreException {
		super(propertyName, displayName, propertyDescription, String.class, parentGroup);
		
	}
	public J2CServiceDescription getOutboundServiceDescription() {
		return outDef;
	}
	/**
	 * Copies the description's JNDI name into the property, enabling it just for the set and
	 * restoring the previous enabled state. Because setValueAsString calls updateModel, the name
	 * is also written back into the same description.
	 */
	public void setOutboundServieDescription(J2CServiceDescription outDef) {
		this.outDef = outDef;
		if (outDef != null) {
			String jndiName = outDef.getJNDILookupName();
			boolean isEnabled = isEnabled();
			if (!isEnabled)
				setEnabled(true);
			try {
				setValueAsString(jndiName);
			}
			catch (Exception e) {
				
			}
			setEnabled(isEnabled);
		}
	}
    /**
     * @return Returns the serverId.
     */
    public String getServerId() {
        return serverId;
    }
    /**
     * @param serverId The serverId to set.
     */
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
    
	@Override
	public void setValueAsString(String newValue) throws CoreException {
		// The base class stores the value first, so updateModel reads the new value.
		super.setValueAsString(newValue);
		updateModel();
	}
	
    public void setOriginalPropertyGroup(IPropertyGroup pg) {
    	this.pG = pg;
    }
    
    public IPropertyGroup getOriginalPropertyGroup() {
    	// With no explicit group, the MCF properties are derived from the service description (any
    	// failure there returns null), else taken from the initialize group.
    	if (pG == null) {
    		if (outDef != null) {
    			try {
    				return J2CEMDHelper.getMCFProperties(outDef, true);
    			}
    			catch (Exception e) {
    				return null;
    			}
    		}
    		if ((initializePG_ != null) && (initializePG_ != null))
    			return (IPropertyGroup)initializePG_.getProperty("MANAGED_CONNECTION_FACTORY_CLASS_PROPERTIES"); //$NON-NLS-1$
    	}
    	return pG;
	}
    
	/**
	 * Prefers the resource adapter's connection factory names; otherwise it takes the valid values
	 * of the class-name property in the initialize group; it returns null when neither source
	 * exists.
	 */
	public String[] getMCFClassNames() {
		IResourceAdapterDescriptor ra = getResourceAdapter();
		if (ra != null)
			return ra.getManagedConnectionFactoryNames();
		if (initializePG_ != null) {
			ISingleValuedProperty classNameProperty = (ISingleValuedProperty)
				initializePG_.getProperty("MANAGED_CONNECTION_FACTORY_CLASS_PROPERTY"); //$NON-NLS-1$
			if (classNameProperty != null)
				return (classNameProperty.getPropertyType()).getValidValuesAsStrings();
		}
		return null;
	}
	
    public void setInitializePropertyGroup(IPropertyGroup pg) {
    	this.initializePG_ = pg;
    }
    
    public IPropertyGroup getInitializePropertyGroup() {
		return initializePG_;
	}

    public void setResourceAdapter(IResourceAdapterDescriptor ra) {
    	ra_ = ra;
    }
    
	/**
	 * An explicitly set adapter wins, then the description's adapter, else null.
	 */
	public IResourceAdapterDescriptor getResourceAdapter() {
		if (ra_ != null)
			return ra_;
		if ((ra_ == null) && (outDef != null)) 
			return outDef.getResourceAdapterDescriptor();
		return ra_;
	}

	public void setAliasName(String newName) throws CoreException {
		// The alias is stored before updateModel so the write-back includes it.
		aliasName_ = newName;
		updateModel();
	}
	
	public String getAliasName() throws CoreException {
		return aliasName_;
	}
	
	public void canEditJNDI(boolean can) {
		canEditJNDI_ = can;
	}
	
	public boolean canEditJNDI() {
		// A false flag blocks editing whatever context is available.
		if (!canEditJNDI_)
			return false;
		// can only edit JNDI if there is an outbound service description,
		// or both an initialize property group and a resource adapter
		if (outDef != null || (initializePG_ != null && ra_ != null))
			return true;
		return false;
	}

	/**
	 * Ensure that after every transaction the properties are committed to the model.
	 * Called when the JNDI name or alias name is set.
	 */
	protected void updateModel() throws CoreException {
		// Does nothing without a description. Values are trimmed on write, so " jdbc/x " is stored
		// as "jdbc/x" while the property keeps the untrimmed text; a null alias leaves the
		// description's alias as it is.
		String jndiValue = getValueAsString();
    	J2CServiceDescription sd = getOutboundServiceDescription();
		 if (sd != null) {
			if (jndiValue != null){
                J2CEMDHelper.setJNDIName(sd, jndiValue.trim());
			}
            if (aliasName_ != null)
                J2CEMDHelper.setJAASAlias(sd, aliasName_.trim());
	     }
	}
}
