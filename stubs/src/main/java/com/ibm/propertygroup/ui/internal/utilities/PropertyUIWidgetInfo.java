// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.utilities;

import com.ibm.propertygroup.ui.api.IProjectWizardAccessor;

/** Extra settings the factory hands to the widgets it makes (the accessor of new-project wizards). */
public class PropertyUIWidgetInfo {
	protected IProjectWizardAccessor projectWizardAccessor_;

	public IProjectWizardAccessor getProjectWizardAccessor() {
		return projectWizardAccessor_;
	}

	public void setProjectWizardAccessor(IProjectWizardAccessor accessor) {
		projectWizardAccessor_ = accessor;
	}
}
