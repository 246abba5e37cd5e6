package com.ibm.j2c.ui.internal.wizards;

import org.eclipse.jface.wizard.Wizard;

/**
 * Base Wizard implementation for sharing code
 *
 */
public class J2CBaseWizard extends Wizard{

	/**
	 * Finish stays disabled until setCanFinish(true) is called.
	 */
	private boolean canFinish_ = false;
	
	/**
	 * @return boolean
	 */
	public boolean canFinish(){
		return canFinish_;
	}
	
	/**
	 * @param canFinish
	 */
	public void setCanFinish(boolean canFinish){
		canFinish_ = canFinish;
	}
   
	public boolean performFinish() {
		// Returning false keeps the dialog open, so subclasses must override this to finish.
		return false;
	}
}
