// Stand-in for the IDE's web project wizard (host program, com.ibm.etools.webtools): as WTP's dynamic web project
// wizard (a project name page; Finish creates a Java project with the jst.web facet). The IDE's wizard offers
// programming models filtered by a core facet set approver; this stand-in offers none, so the approver a subclass
// returns is not consulted.
package com.ibm.etools.webtools.webproject.wizard;

import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSetApprover;

import org.eclipse.wst.web.ui.internal.wizards.NewProjectDataModelFacetWizard;

public class WebProjectWizard extends NewProjectDataModelFacetWizard {

	public WebProjectWizard() {
		super("jst.web", "2.5", true, "New Web Project"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** The approver of the programming models offered; none by default. */
	public ICoreFacetSetApprover getCoreFacetSetApprover() {
		return null;
	}
}
