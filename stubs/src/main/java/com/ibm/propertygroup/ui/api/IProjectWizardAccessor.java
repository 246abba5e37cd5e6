// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.api;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Shell;

/** Reads and sets the project name of a new-project wizard. */
public interface IProjectWizardAccessor {
	String getProject(IWizard wizard, Shell shell);

	void setProject(IWizard wizard, Shell shell, String projectName);
}
