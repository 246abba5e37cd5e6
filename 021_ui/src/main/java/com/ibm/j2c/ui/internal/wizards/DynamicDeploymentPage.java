/*
 * A wizard page that edits a deployment property group and reports whether it is complete to its
 * owning wizard's finish flag. When the bean deployment page's configureRAR check box is selected,
 * Next leads to the RAR deployment page. That page is first loaded with the first EAR linked to
 * the property group.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.j2c.ui.internal.model.IDeploymentPropertyGroup;
import com.ibm.j2c.ui.wizards.J2CWizard;

import java.util.Vector;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class DynamicDeploymentPage extends J2CWizardDynamicPage_PropertyGroup {
	
	public DynamicDeploymentPage(String name) {
		super(name);
	}
	
	/**
	 * The superclass result becomes the wizard's can-finish flag. Any wizard that is not a
	 * J2CWizard is cast to J2CDeploymentWizard, so the page assumes one of those two owners.
	 */
	public boolean determinePageCompletion() {
		boolean isComplete = super.determinePageCompletion();
		if(getWizard() instanceof J2CWizard){
		((J2CWizard)getWizard()).setCanFinish(isComplete);
		}else{
			((J2CDeploymentWizard)getWizard()).setCanFinish(isComplete);
		}
		return isComplete;
	}
	
	/**
	 * With configureRAR cleared, Next is disabled no matter what the superclass reports.
	 */
	public boolean canFlipToNextPage() {
		J2CWizard_BeanDeploymentPage page = (J2CWizard_BeanDeploymentPage)getWizard().getPage("com.ibm.j2c.ui.wizards.J2CWizard_BeanDeploymentPage");
		// check if the RAR should be deployed at all
		if (page.configureRAR.getSelection()){
			return super.canFlipToNextPage();
		}
		return false;
	}
	
	public IWizardPage getNextPage() {
		// The superclass's next page is returned only when RAR configuration is off.
		IWizardPage page = super.getNextPage();
		J2CWizard_BeanDeploymentPage pageD = (J2CWizard_BeanDeploymentPage)getWizard().getPage("com.ibm.j2c.ui.wizards.J2CWizard_BeanDeploymentPage");
		// check if the RAR should be deployed at all
		if (pageD.configureRAR.getSelection()){
			J2CWizard_RAR_DeploymentPage rarPage = (J2CWizard_RAR_DeploymentPage)getWizard().getPage("com.ibm.j2c.ui.wizards.J2CWizard_RAR_DeploymentPage");
			IDeploymentPropertyGroup cdpg = (IDeploymentPropertyGroup)getPropertyGroup();
			Vector associatedEARs = cdpg.getEarComponents();
			IVirtualComponent earComp = null;
			if (associatedEARs != null && !associatedEARs.isEmpty()){
				// Only the first EAR is used; with a null or empty vector, currentEarModule is set
				// to null.
				earComp = (IVirtualComponent)associatedEARs.get(0);				
			}
			rarPage.currentEarModule = earComp;
			rarPage.displayPage();
			return rarPage;		
		}
		return page;
	}
}
