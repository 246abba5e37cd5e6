// Stand-in for WTP's enterprise application project wizard (host program, org.eclipse.jst.j2ee.ui): a project name
// page; Finish creates a project with the jst.ear facet (version 5.0) and its EarContent folder.
package org.eclipse.jst.j2ee.ui.project.facet;

import org.eclipse.wst.web.ui.internal.wizards.NewProjectDataModelFacetWizard;

public class EarProjectWizard extends NewProjectDataModelFacetWizard {

	public EarProjectWizard() {
		super("jst.ear", "5.0", false, "New EAR Application Project"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
