/*
 * Web project creation wizard whose project name lives in the wizard data model under a literal
 * property key. It acts as its own core facet set approver, and only the Java EE programming model
 * passes approval.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.etools.webtools.webproject.wizard.WebProjectWizard;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSetApprover;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;

/**
 * Supports WebProjectCreation Wizard and allows ICoreFacetSetApprover capabilities.
 */
public class J2CWebProjectWizard extends WebProjectWizard implements ICoreFacetSetApprover {
    
    /**
     * Compared with ICoreFacetSet ids in approveCoreFacetSetForTemplate.
     */
    private static final String JAVAEE_PROGRAMMING_MODEL_ID = "com.ibm.etools.j2ee.ui.webproject.programmingModel.javaee"; //$NON-NLS-1$

	public String getProjectName() {
    	// Returns whatever string the data model holds under this key, the same key setProjectName
    	// writes.
    	return getDataModel().getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME"); //$NON-NLS-1$
    }
    
    public void setProjectName(String projectName) {
    	getDataModel().setStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", projectName); //$NON-NLS-1$
    }

	/**
	 * Returning this ties approval to approveCoreFacetSetForTemplate below.
	 */
	public ICoreFacetSetApprover getCoreFacetSetApprover() {
		return this;
	}

	/**
	 * Only accepts the "com.ibm.etools.j2ee.ui.webproject.programmingModel.javaee" programming model.
	 */
	public boolean approveCoreFacetSetForTemplate(IProjectTemplate projectTemplate, ICoreFacetSet programmingModel) {
		
		// The project template is not consulted; only the programming model id decides the result.
		return programmingModel.getId().equals(JAVAEE_PROGRAMMING_MODEL_ID);
	}

}
