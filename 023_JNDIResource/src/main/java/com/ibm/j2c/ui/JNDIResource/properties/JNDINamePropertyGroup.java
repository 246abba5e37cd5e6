/*
 * A property group holding a single JNDINameProperty. It forwards the service description, JNDI
 * name, alias, adapter and property-group settings to that property. initialize builds the
 * property as required, with a fixed id and the edit flag. setJndiName does nothing while the
 * property is disabled, so updateJndiName enables it around the call.
 */
package com.ibm.j2c.ui.JNDIResource.properties;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.model.IJNDINamePropertyGroup;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;

/**
 * A Property Group holding the J2C JNDI name property.
 */
public class JNDINamePropertyGroup extends BasePropertyGroup implements
        IJNDINamePropertyGroup {
    protected JNDINameProperty jndiNameProp;
    /**
     * Set only by the boolean constructor; the no-arg constructor leaves it false even though its
     * property allows editing.
     */
    protected boolean canEditJNDI_;
	/**
	 * @throws CoreException
	 */
	public JNDINamePropertyGroup() throws CoreException {
		super("JNDI property group name", J2CUIMessages.J2C_UI_WIZARDS_LABEL_JNDI_NAME, //$NON-NLS-1$
				J2CUIMessages.J2C_UI_WIZARDS_LABEL_JNDI_NAME);
		// Creates the property with editing allowed.
		initialize(true);
	}
    
    public JNDINamePropertyGroup(boolean canEditJNDI) throws CoreException {
        super("JNDI property group name", J2CUIMessages.J2C_UI_WIZARDS_LABEL_JNDI_NAME, //$NON-NLS-1$
                J2CUIMessages.J2C_UI_WIZARDS_LABEL_JNDI_NAME);
        initialize(canEditJNDI);
        canEditJNDI_ = canEditJNDI;
    }

    public void initialize(boolean canEditJNDI) throws CoreException{
        jndiNameProp = new JNDINameProperty(
                J2CUIMessages.J2C_UI_JNDIWIZARD_NEW_MCF_PAGE_NEW_JNDI_NAME,
                com.ibm.j2c.ui.internal.messages.J2CUIMessages.J2C_UI_JNDIWIZARD_NEW_MCF_PAGE_NEW_JNDI_NAME,
                J2CUIMessages.J2C_UI_JNDIWIZARD_NEW_MCF_PAGE_NEW_JNDI_NAME_TIP,
                this);
        // A required property that also carries a fixed id.
        jndiNameProp.setRequired(true);
        jndiNameProp.assignID("com.ibm.j2c.property.mcf"); //$NON-NLS-1$
        jndiNameProp.canEditJNDI(canEditJNDI);

    }
   
	 public void setOutboundServiceDescription(J2CServiceDescription def) {
    	 jndiNameProp.setOutboundServieDescription(def);
     }
	 
	 public String getJndiName() {
         return jndiNameProp.getValueAsString();
    }
    
	/**
	 * A disabled property silently ignores the new name; use updateJndiName to force it.
	 */
	public void setJndiName(String name) {
		if (jndiNameProp.isEnabled()) {
			try {
				jndiNameProp.setValueAsString(name);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}        
	}
	/**
	 * Sets the JNDI name, temporarily enabling the property if it is disabled.
	 * @param name
	 */
	public void updateJndiName(String name) {
		if (jndiNameProp.isEnabled())
            setJndiName(name);
        else {
        	// update the JNDI
    		setEnabled(true);
    	    // Afterwards the property is disabled again, as it was before the call.
    	    setJndiName(name);
    	    setEnabled(false);
        }
	}
    
    public void setEnabled(boolean e) {
    	// Only the JNDI property's enabled state changes, not the group's.
    	jndiNameProp.setEnabled(e);
    }

    public void setOriginalPropertyGroup(IPropertyGroup pg) {
    	jndiNameProp.setOriginalPropertyGroup(pg);
    }
    
    public void setAliasName(String newName) throws CoreException {
    	jndiNameProp.setAliasName(newName);
    }
    public String getAliasName() throws CoreException {
    	return jndiNameProp.getAliasName();
    }

	/**
	 * Sets the property group used when no outbound service description exists.
	 * @param pg is the managedConnectionFactoryProperties which will contain
	 *   properties for the connection factory
	 */
	
	public void setInitializePropertyGroup(IPropertyGroup pg) {
		jndiNameProp.setInitializePropertyGroup(pg);
	}

    public void setResourceAdapter(IResourceAdapterDescriptor ra) {
    	jndiNameProp.setResourceAdapter(ra);
    }
    
	
}
