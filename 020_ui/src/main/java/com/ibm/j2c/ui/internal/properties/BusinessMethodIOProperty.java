package com.ibm.j2c.ui.internal.properties;

import com.ibm.j2c.ui.internal.data.J2CBusinessMethodController;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * Summary				: This property is used to control the input/output properties of the business methods. 
 */
public class BusinessMethodIOProperty extends BaseSingleValuedProperty {

	/** 
	 * Specifies if this is an input property
	 */
	protected boolean isInput_;
	
	/**
	 * Specifies if this value supports import
	 */
	protected boolean supportImport_;

	/**
	 * Indicates the label to use
	 */
	protected String label1_;
	
	/**
	 * Indicates the label to use
	 */
	protected String label2_;
	
	/**
	 * 
	 * @param propertyName
	 * @param displayName
	 * @param propertyDescription
	 * @param parentGroup
	 * @param isInput
	 * @throws CoreException
	 */
	public BusinessMethodIOProperty(String propertyName, String displayName,
			String propertyDescription, BasePropertyGroup parentGroup, boolean isInput) throws CoreException {
		// The value type is String. isInput is fixed here and has no setter.
		super(propertyName, displayName, propertyDescription, String.class, parentGroup);
		this.isInput_ = isInput;
	}
	
	/**
	 * Method implemented from IPropertyDescriptor returns the ID of the property.
	 */
	public String getID() {
		return "com.ibm.j2c.ui.internal.properties.BusinessMethodIOProperty"; //$NON-NLS-1$	
	}

	/**
	 * Sets the label for the button for this property
	 * @param newLabel the new label string.
	 */
	public void setButtonLabel1(String newLabel){
		// Both labels stay null until set.
		this.label1_ = newLabel;
	}
	
	/**
	 * Sets the label for the button for this property
	 * @param newLabel The new label string.
	 */
	public void setButtonLabel2(String newLabel){
		this.label2_ = newLabel;
	}
	
	/**
	 * Gets the label for the button for this property
	 * @return
	 */
	public String getButtonLabel1(){
		return this.label1_;
	}
	
	/**
	 * Gets the label for the button for this property
	 * @return
	 */
	public String getButtonLabel2(){
		return this.label2_;
	}

	/**
	 * Return the business method IO controller
	 * 
	 * @return
	 */
	public J2CBusinessMethodController getController() {
		// Returns null unless the parent is a BusinessMethodPropertyGroup.
		IPropertyDescriptor ipg = this.getParent();
		if (ipg != null && ipg instanceof BusinessMethodPropertyGroup) {
			BusinessMethodPropertyGroup pg = (BusinessMethodPropertyGroup)ipg;
			return pg.getController();
		} else {
			return null;
		}
	}

	/**
	 * Indicates if this is an input property
	 * @return
	 */
	public boolean isInput() {
		return this.isInput_;
	}

	/**
	 * supportImport_ is false until set.
	 */
	public void setSupportImport(boolean supportImport) {
		this.supportImport_ = supportImport;
	}
	
	public boolean getSupportImport() {
		return this.supportImport_;
	}

	/**
	 * Writes the inherited field directly, so this method itself notifies no listeners.
	 */
	public void internalSetEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * The override removes resource info from the value; otherwise it's the same
	 */
    public void setValueAsString(String newValue) throws CoreException
    { 	
    		// Strips the platform URI prefix so a workspace path remains. For example,
    		// "platform:/resource/proj/a.xsd" becomes "/proj/a.xsd". A null value is passed on
    		// unchanged.
    		if (newValue != null && newValue.startsWith("platform:/resource")) { //$NON-NLS-1$
    			newValue = newValue.substring("platform:/resource".length()); //$NON-NLS-1$
    		}
    		
    		super.setValueAsString(newValue);
    }	
}
