// Stand-in for the IDE's Samples Gallery (host program, com.ibm.samplegallery.GalleryWizardAction): a sample's import
// action. The gallery opens the action's wizard; once it finishes, the sample's post-import operation runs.
package com.ibm.samplegallery;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

import com.ibm.wtp.common.operation.WTPOperation;

public abstract class GalleryWizardAction {

	public GalleryWizardAction() {
	}

	/** The wizard that imports the sample. */
	public abstract IWizard getWizard();

	/** Imports the sample through the wizard, then runs its post-import operation. */
	public void run(Shell shell, SampleGallery.Sample sample) {
		if (new WizardDialog(shell, getWizard()).open() != Window.OK)
			return;
		try {
			WTPOperation operation = sample.createOperation();
			if (operation != null)
				new ProgressMonitorDialog(shell).run(false, false, operation::run);
		} catch (CoreException e) {
			ErrorDialog.openError(shell, sample.getName(), null, e.getStatus());
		} catch (InvocationTargetException | InterruptedException e) {
			MessageDialog.openError(shell, sample.getName(), String.valueOf(e.getCause() != null ? e.getCause() : e));
		}
	}
}
