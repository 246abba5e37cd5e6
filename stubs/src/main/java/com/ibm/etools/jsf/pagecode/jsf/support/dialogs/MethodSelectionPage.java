// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): the wizard page that picks
// the bean's method.
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import org.eclipse.jem.java.Method;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class MethodSelectionPage extends WizardPage {
	protected MethodInvokingJBData fWizardData;

	public MethodSelectionPage(MethodInvokingJBData data) {
		super("MethodSelectionPage"); //$NON-NLS-1$
		fWizardData = data;
	}

	public void createControl(Composite parent) {
		setControl(new Composite(parent, SWT.NONE));
	}

	protected void setMethod(Method method) {
		fWizardData.setMethod(method);
	}

	/** Complete once a method is picked. */
	public boolean isPageComplete() {
		return fWizardData.getMethod() != null;
	}
}
