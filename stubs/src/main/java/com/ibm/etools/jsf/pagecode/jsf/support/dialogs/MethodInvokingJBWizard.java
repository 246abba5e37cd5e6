// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): the "method-invoking Java
// bean" wizard: pick a bean's method; Finish puts the bean into the page code (its controller). The input and
// result form pages of the page designer are not stood in for.
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public class MethodInvokingJBWizard extends Wizard {
	protected WizardInfo fWizardInfo;
	protected MethodInvokingJBData fWizardData;
	protected IWizardPage fMethodPage;

	public MethodInvokingJBWizard() {
		setNeedsProgressMonitor(true);
	}

	public WizardInfo getWizardInfo() {
		if (fWizardInfo == null)
			fWizardInfo = new WizardInfo(this);
		return fWizardInfo;
	}

	public MethodInvokingJBData getWizardData() {
		if (fWizardData == null)
			fWizardData = new MethodInvokingJBData();
		return fWizardData;
	}

	protected IWizardPage createMethodSelectionPage() {
		fMethodPage = new MethodSelectionPage(getWizardData());
		return fMethodPage;
	}

	public void addPages() {
		WizardInfo info = getWizardInfo();
		setWindowTitle(info.fWindowTitle);
		setDefaultPageImageDescriptor(info.fDefaultImageDescriptor);
		addPage(createMethodSelectionPage());
	}

	public boolean performFinish() {
		try {
			return getWizardData().getController().performFinish(new NullProgressMonitor());
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), getWindowTitle(), e.getMessage(), e.getStatus());
			return false;
		}
	}

	/** The wizard's titles and image. */
	public static class WizardInfo {
		public String fWindowTitle;
		public ImageDescriptor fDefaultImageDescriptor;
		public String fParamPageTitle;
		public String fParamPageDescription;
		public String fResultObjectPageTitle;
		public String fResultObjectPageDescription;
		public String fResultListPageTitle;
		public String fResultListPageDescription;

		public WizardInfo(MethodInvokingJBWizard wizard) {
		}
	}
}
