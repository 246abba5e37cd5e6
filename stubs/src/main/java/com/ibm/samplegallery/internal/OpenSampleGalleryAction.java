// Stand-in for the IDE's Samples Gallery (host program): Help > Samples Gallery lists the contributed samples and
// imports the chosen one through its action.
package com.ibm.samplegallery.internal;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

import com.ibm.samplegallery.SampleGallery;

public class OpenSampleGalleryAction implements IWorkbenchWindowActionDelegate {
	private IWorkbenchWindow window;

	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	public void run(IAction action) {
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(window.getShell(), new LabelProvider());
		dialog.setTitle("Samples Gallery");
		dialog.setMessage("Select a sample to import:");
		dialog.setElements(SampleGallery.getSamples().toArray());
		if (dialog.open() != Window.OK || dialog.getFirstResult() == null)
			return;
		SampleGallery.Sample sample = (SampleGallery.Sample) dialog.getFirstResult();
		try {
			sample.createAction().run(window.getShell(), sample);
		} catch (CoreException e) {
			ErrorDialog.openError(window.getShell(), sample.getName(), null, e.getStatus());
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	public void dispose() {
	}
}
