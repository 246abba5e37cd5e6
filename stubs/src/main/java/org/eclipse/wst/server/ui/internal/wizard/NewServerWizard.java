// Stand-in for WTP server tools' New Server wizard (host program, org.eclipse.wst.server.ui.internal.wizard). This
// host has no server types to define, so the wizard shows one page saying so and creates nothing.
package org.eclipse.wst.server.ui.internal.wizard;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class NewServerWizard extends Wizard {

	public NewServerWizard() {
		setWindowTitle("New Server"); //$NON-NLS-1$
	}

	public void addPages() {
		addPage(new WizardPage("newServer") { //$NON-NLS-1$
			public void createControl(Composite parent) {
				Label l = new Label(parent, SWT.WRAP);
				l.setText("No server types are installed."); //$NON-NLS-1$
				setControl(l);
				setPageComplete(false);
			}
		});
	}

	public boolean performFinish() {
		return false;
	}
}
