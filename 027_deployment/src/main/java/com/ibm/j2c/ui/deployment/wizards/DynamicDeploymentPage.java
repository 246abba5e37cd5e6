/*
 * Links this property-group page's completion and forward navigation to the configureRAR checkbox
 * on the bean deployment page. Whether the page is complete is passed on to the hosting wizard's
 * finish state. If the checkbox is selected, Next leads to the RAR deployment page, which is first
 * given the first EAR component from this page's property group. Otherwise the base class decides
 * the next page.
 */
package com.ibm.j2c.ui.deployment.wizards;

import com.ibm.j2c.ui.deployment.model.IDeploymentPropertyGroup;
import com.ibm.j2c.ui.internal.wizards.J2CWizardDynamicPage_PropertyGroup;
import com.ibm.j2c.ui.wizards.J2CWizard;

import java.util.Vector;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class DynamicDeploymentPage extends J2CWizardDynamicPage_PropertyGroup{

	public DynamicDeploymentPage(String sPageName) {
		super(sPageName);
	}

	public boolean determinePageCompletion()
	{
		boolean isComplete = super.determinePageCompletion();
		// Any host that is not a J2CWizard is cast to J2CDeploymentWizard, so hosting this page in
		// another wizard type throws ClassCastException.
		if (getWizard() instanceof J2CWizard) {
			((J2CWizard) getWizard()).setCanFinish(isComplete);
		} else {
			((J2CDeploymentWizard) getWizard()).setCanFinish(isComplete);
		}
		return isComplete;
	}

	public boolean canFlipToNextPage()
	{
		J2CWizard_BeanDeploymentPage page = (J2CWizard_BeanDeploymentPage) getWizard().getPage(
				"com.ibm.j2c.ui.deployment.wizards.J2CWizard_BeanDeploymentPage");

		// With the checkbox cleared, Next is disabled whatever the base class reports.
		if (page.configureRAR.getSelection())
		{
			return super.canFlipToNextPage();
		}
		else
		{
			return false;
		}
	}

	public IWizardPage getNextPage()
	{
		IWizardPage page = super.getNextPage();
		J2CWizard_BeanDeploymentPage pageD = (J2CWizard_BeanDeploymentPage) getWizard().getPage(
				"com.ibm.j2c.ui.deployment.wizards.J2CWizard_BeanDeploymentPage");

		if (pageD.configureRAR.getSelection())
		{
			// if create RAR is selected, return RAR deployment page
			J2CWizard_RAR_DeploymentPage rarPage = (J2CWizard_RAR_DeploymentPage) getWizard()
					.getPage("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage");
			IDeploymentPropertyGroup cdpg = (IDeploymentPropertyGroup) getPropertyGroup();
			Vector associatedEARs = cdpg.getEarComponents();
			IVirtualComponent earComp = null;
			// Only the first associated EAR is used; a null or empty vector leaves the RAR page's
			// currentEarModule null.
			if (associatedEARs != null && !associatedEARs.isEmpty())
				earComp = (IVirtualComponent) associatedEARs.get(0);
			rarPage.currentEarModule = earComp;
			rarPage.displayPage();
			return rarPage;
		}
		else
		{
			// if createRAR not selected, return derived page of base page
			return page;
		}
	}
}
