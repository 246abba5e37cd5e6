/*
 * Property group dynamic page that ensures a message bundle exists and, when marked incomplete,
 * turns off finishing on an owning J2CWizard before passing the call on.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage_PropertyGroup;

import org.eclipse.jface.wizard.IWizard;

public class J2CWizardDynamicPage_PropertyGroup extends MessageBundleWizardDynamicPage_PropertyGroup {

	
	public J2CWizardDynamicPage_PropertyGroup( String name ){
		// Delegates with a null bundle, so the default J2CUIMessageBundle is created below.
		this(name,null);
	}
	
	public J2CWizardDynamicPage_PropertyGroup( String name, J2CUIMessageBundle newBundle ){
		super( name );
		messageBundle_ = newBundle;
		
		if( messageBundle_ == null )
			messageBundle_ = new J2CUIMessageBundle(null);
	}

	/**
	 * Overridden to support finish button disablement.  Passes on call to superclass.
	 */
    @Override
	public void setPageComplete(boolean complete) {
    	IWizard wizard = getWizard();
    	
		// Finishing is only turned off here, never back on; setting the page complete leaves the
		// wizard's finish flag as it was.
		if( !complete && wizard instanceof J2CWizard ){
			((J2CWizard)getWizard()).setCanFinish(false);
		}
		
		super.setPageComplete(complete);
    }
    
}
