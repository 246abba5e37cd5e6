// Stand-in for WTP's dynamic web project wizard (host program, org.eclipse.jst.servlet.ui): a project name page;
// Finish creates a Java project with the jst.web facet (version 2.5), its WebContent folder and a src folder.
package org.eclipse.jst.servlet.ui.project.facet;

import org.eclipse.wst.web.ui.internal.wizards.NewProjectDataModelFacetWizard;

public class WebProjectWizard extends NewProjectDataModelFacetWizard {

	public WebProjectWizard() {
		super("jst.web", "2.5", true, "New Dynamic Web Project"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
