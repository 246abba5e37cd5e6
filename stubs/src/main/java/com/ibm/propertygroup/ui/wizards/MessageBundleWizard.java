// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/** A wizard whose Finish can be turned off, and whose pages keep their values in a plug-in's dialog settings. */
public class MessageBundleWizard extends Wizard implements INewWizard {
	protected boolean canFinish_ = true;

	public MessageBundleWizard() {
		super();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	public boolean performFinish() {
		return true;
	}

	public void setCanFinish(boolean canFinish) {
		canFinish_ = canFinish;
		if (getContainer() != null && getContainer().getCurrentPage() != null)
			getContainer().updateButtons();
	}

	public boolean canFinish() {
		return canFinish_ && super.canFinish();
	}

	/** The plug-in whose dialog settings keep the pages' values (none unless a subclass says). */
	public AbstractUIPlugin getDataPersistPlugin() {
		return null;
	}
}
