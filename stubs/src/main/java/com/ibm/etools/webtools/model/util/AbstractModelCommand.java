// Stand-in for the IDE's web tools (com.ibm.etools.webtools, host program): a web model command run through the
// operation history (GMF ICommand); subclasses do the work in doExecuteWithResult.
package com.ibm.etools.webtools.model.util;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

public abstract class AbstractModelCommand extends AbstractOperation implements ICommand {
	private final List affectedFiles;
	private CommandResult result;

	protected AbstractModelCommand(String label) {
		this(label, null);
	}

	protected AbstractModelCommand(String label, List affectedFiles) {
		super(label == null ? "" : label); //$NON-NLS-1$
		this.affectedFiles = affectedFiles;
	}

	public List getAffectedFiles() {
		return affectedFiles;
	}

	public boolean canExecute() {
		return true;
	}

	protected abstract CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		result = doExecuteWithResult(monitor, info);
		return result == null ? null : result.getStatus();
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return execute(monitor, info);
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) {
		return org.eclipse.core.runtime.Status.CANCEL_STATUS;
	}

	public boolean canUndo() {
		return false;
	}

	public CommandResult getCommandResult() {
		return result;
	}

	/** A dialog for the wizard, parented on the shell the info adapts to, else the active shell. */
	protected WizardDialog getWizardDialog(IWizard wizard, IAdaptable info) {
		Shell shell = info == null ? null : info.getAdapter(Shell.class);
		if (shell == null)
			shell = Display.getDefault().getActiveShell();
		return new WizardDialog(shell, wizard);
	}
}
