package com.ibm.j2c.ui.internal.wizards;

import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage;

import org.eclipse.jface.wizard.IWizard;

/*******************************************************************************
 * Base class for J2C wizard pages. Disables finishing on the owning J2CWizard
 * when the page becomes incomplete.
 */

public abstract class J2CWizardPage extends MessageBundleWizardDynamicPage  {

	public J2CWizardPage( String name ){
		super( name );
	}

	/**
	 * A null bundle is replaced with a default J2CUIMessageBundle, so this constructor never
	 * leaves messageBundle_ null.
	 */
	public J2CWizardPage( String name,J2CUIMessageBundle newBundle ){
		super( name );
		messageBundle_ = newBundle;
		
		if( messageBundle_ == null )
			messageBundle_ = new J2CUIMessageBundle(null);
	}
	
	/**
	 * Overridden to support finish button disablement. Passes on call to superclass.
	 */
    @Override
    public void setPageComplete(boolean complete) {
    	IWizard wizard = getWizard();
    	
		// Only an incomplete page turns finish off. Completing the page does not turn it back on
		// here. Other wizards just get the superclass behaviour.
		if( !complete && wizard instanceof J2CWizard ){
			((J2CWizard)getWizard()).setCanFinish(false);
		}
		
		super.setPageComplete(complete);
    }

}
