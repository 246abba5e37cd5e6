// Stand-in for the discovery-wizard framework (com.ibm.ccl.discovery / com.ibm.ccl.discpub): a small working
// replacement with only the members its callers in the J2C tooling use.
package com.ibm.ccl.discovery.ui.wizards;

import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage_PropertyGroup;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.IWizard;

/** Configures the adapter's project before discovery; remembers whether the page before it changed. */
public class DiscWizard_ProjectConfigPage extends MessageBundleWizardDynamicPage_PropertyGroup {

	protected boolean previousPageModified_ = true;

	public DiscWizard_ProjectConfigPage(String name, DiscUIMessageBundle bundle) {
		super(name, bundle);
	}

	protected IProject project_;

	/** The project to configure. */
	public void initPage(IProject project) {
		project_ = project;
	}

	public IProject getProject() {
		return project_;
	}

	public boolean performPageFinish(IWizard wizard) {
		return true;
	}

	public boolean isPreviousPageModified() {
		return previousPageModified_;
	}

	public void isPreviousPageModified(boolean modified) {
		previousPageModified_ = modified;
	}
}
