// Stand-in for WTP's EJB project wizard (host program, org.eclipse.jst.ejb.ui): a project name page; Finish creates
// a Java project with the jst.ejb facet (version 3.0) and its ejbModule folder.
package org.eclipse.jst.ejb.ui.project.facet;

import org.eclipse.wst.web.ui.internal.wizards.NewProjectDataModelFacetWizard;

public class EjbProjectWizard extends NewProjectDataModelFacetWizard {

	public EjbProjectWizard() {
		super("jst.ejb", "3.0", true, "New EJB Project"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
