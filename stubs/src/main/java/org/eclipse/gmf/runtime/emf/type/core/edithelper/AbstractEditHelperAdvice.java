// Stand-in for the GMF runtime (org.eclipse.gmf.runtime.emf.type.core, host program): advice bound to an element type
// (adviceBinding in an elementTypes extension) whose commands run around the type's edit commands.
package org.eclipse.gmf.runtime.emf.type.core.edithelper;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public abstract class AbstractEditHelperAdvice {

	/** The command to run before an element is created; null for none. */
	protected ICommand getBeforeCreateCommand(CreateElementRequest request) {
		return null;
	}

	/** What the edit helper asks of the advice before it creates an element. */
	public ICommand getBeforeEditCommand(CreateElementRequest request) {
		return getBeforeCreateCommand(request);
	}
}
