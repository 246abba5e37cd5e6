/*
 * Configures the method-invoking JavaBean wizard for adding a J2C JavaBean to a JSF page: it
 * lazily builds the window and page titles, the wizard image, a J2CJSFWizardData and a
 * J2C-specific method selection page. The data's component comes from the supplied JSP's web model
 * when one was given, otherwise from the project of the page open in the active HTML editor.
 * getWizardInfo and getWizardData each cache their result in an inherited field, so every later
 * call returns the same object. createMethodSelectionPage calls getWizardData, so the page shares
 * that cached data.
 */
package com.ibm.j2c.jsf.ui.wizards;

import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.MethodInvokingJBData;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.MethodInvokingJBWizard;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.j2c.jsf.ui.internal.data.J2CJSFWizardData;
import com.ibm.j2c.jsf.ui.internal.messages.J2CJSFUIMessages;
import com.ibm.j2c.jsf.ui.plugin.J2CJSFUIPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * Promote a J2C java bean to an managed bean in JSF
 */
public class J2CJSFWizard extends MethodInvokingJBWizard
{
    /**
     * Copied into the wizard data only when that data is first created; changing this field
     * afterwards does not reach data already built.
     */
    protected boolean generateUI_;
    /**
     * Stays null with the one-argument constructor, and the component is then found from the
     * active editor instead.
     */
    protected JSP jsp_ = null;
    
    /**
     * Create a wizard and all pages by specify if to generate UI
     * @param generateUI
     */
    public J2CJSFWizard( boolean generateUI ) {
      super();
      generateUI_ = generateUI;
    }

    /**
     * Create a wizard for the given JSP, specifying if to generate UI
     * @param generateUI
     * @param jsp
     */
    public J2CJSFWizard( boolean generateUI, JSP jsp ) {
      this(generateUI);
      jsp_ = jsp;
    }

    /**
     * Override super method to set information.
     * 
     * @see com.ibm.etools.jsf.pagecode.jsf.support.dialogs.MethodInvokingJBWizard#getWizardInfo()
     */
    public WizardInfo getWizardInfo()
    {
        // Built once and kept in the inherited field, so repeated calls return the same object
        // with the same titles.
        if (fWizardInfo == null) {
            fWizardInfo = new WizardInfo(this);
            fWizardInfo.fWindowTitle = J2CJSFUIMessages.J2CJSF_WIZARD_TITLE_ADD_J2C_JAVABEAN;
            fWizardInfo.fDefaultImageDescriptor = J2CJSFUIPlugin.getImageDescriptor("icons/j2c_wiz.gif"); //$NON-NLS-1$
            fWizardInfo.fParamPageTitle = J2CJSFUIMessages.J2CJSF_WIZARD_INPUT_FORM;
            fWizardInfo.fParamPageDescription = J2CJSFUIMessages.J2CJSF_WIZARD_CONFIGURE_INPUT_FORM;
            fWizardInfo.fResultObjectPageTitle = J2CJSFUIMessages.J2CJSF_WIZARD_RESULTS_FORM;
            fWizardInfo.fResultObjectPageDescription = J2CJSFUIMessages.J2CJSF_WIZARD_CONFIGURE_RESULT_FORM;
            fWizardInfo.fResultListPageTitle = J2CJSFUIMessages.J2CJSF_WIZARD_RESULTS_FORM;
            fWizardInfo.fResultListPageDescription = J2CJSFUIMessages.J2CJSF_WIZARD_CONFIGURE_RESULT_FORM;
        }
        return fWizardInfo;
    }

    /**
     * Override super method to set specific wizard data.
     * 
     * @see com.ibm.etools.jsf.pagecode.jsf.support.dialogs.MethodInvokingJBWizard#getWizardData()
     */
    public MethodInvokingJBData getWizardData()
    {
        if (fWizardData == null)
        {
            // The generate-UI flag and the component are set only here, on first creation; later
            // calls skip this block.
            fWizardData = new J2CJSFWizardData();
            fWizardData.setGenerateUI(generateUI_);
            // With a JSP, the component comes from its web model; without one, it comes from the
            // project of the page in the active HTML editor.
            if (jsp_ != null)
            {
                fWizardData.setJSP(jsp_);
                fWizardData.setComponent(jsp_.getWebModel().getComponent());
            }
            else
                fWizardData.setComponent(ComponentCore.createComponent(getProject()));
        }

        return fWizardData;
    }
    
    /**
     * Returns null when no HTML edit domain is active, and that null project is then handed to
     * ComponentCore.createComponent as it is.
     */
    private IProject getProject() {
        HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
        if (domain == null) {
        	return null;
        }
        return getProjectForPage(domain.getActiveModel().getDocument());
    }
    
    /**
     * Treats the model's base location as a workspace path, so its first segment names the
     * project; for example "/Web1/WebContent/a.jsp" gives project Web1. A null document or a null
     * location gives null.
     */
    private static IProject getProjectForPage(IDOMDocument doc) {
    	if (doc == null) {
    		return null;
    	}
		String jspFilename = doc.getModel().getBaseLocation();
		if (jspFilename == null) {
			return null;
		}
		IPath jspPath = new Path(jspFilename);
		IResource jspResource = ResourcesPlugin.getWorkspace().getRoot().getFile(jspPath);
		return jspResource.getProject();
	}

    /**
     * 
     * @see com.ibm.etools.jsf.pagecode.jsf.support.dialogs.MethodInvokingJBWizard#createMethodSelectionPage()
     */
    protected IWizardPage createMethodSelectionPage()
    {
        // Built from getWizardData, so the page and the wizard share one data object.
        fMethodPage = new J2CJSFWizard_SelectionPage( getWizardData() );
        return fMethodPage;
    }
    
}
