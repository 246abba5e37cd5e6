// Stand-in for the GMF runtime (org.eclipse.gmf.runtime.common.core, host program): an undoable operation that leaves
// a result.
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.commands.operations.IUndoableOperation;

public interface ICommand extends IUndoableOperation {
	CommandResult getCommandResult();
}
