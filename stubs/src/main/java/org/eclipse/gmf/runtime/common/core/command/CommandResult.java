// Stand-in for the GMF runtime (org.eclipse.gmf.runtime.common.core, host program): the outcome of a command.
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CommandResult {
	private final IStatus status;

	public CommandResult(IStatus status) {
		this.status = status;
	}

	public IStatus getStatus() {
		return status;
	}

	public static CommandResult newOKCommandResult() {
		return new CommandResult(Status.OK_STATUS);
	}

	public static CommandResult newCancelledCommandResult() {
		return new CommandResult(Status.CANCEL_STATUS);
	}
}
