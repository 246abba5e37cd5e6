// Stand-in for the IDE's page designer (com.ibm.etools.webedit, host program): an editor action whose work is a
// command on the active page designer editor's edit domain.
package com.ibm.etools.webedit.editor.actions.design;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

public abstract class HTMLEditorAction extends Action {
	private static HTMLEditDomain running;
	private HTMLEditDomain target;

	public HTMLEditorAction(String id, String text) {
		super(text);
		setId(id);
	}

	/** The edit domain the action works on: the one set, else the active editor's. */
	public HTMLEditDomain getTarget() {
		return target != null ? target : ActionUtil.getActiveHTMLEditDomain();
	}

	public void setTarget(HTMLEditDomain target) {
		this.target = target;
	}

	protected abstract Command getCommandForUpdate();

	protected abstract Command getCommandForExec();

	public void update() {
		setEnabled(getTarget() != null);
	}

	/** The edit domain of the editor action being run, or null. */
	public static HTMLEditDomain getRunningTarget() {
		return running;
	}

	/** Runs the command the action gives for execution; meanwhile its target is the active edit domain. */
	public void run() {
		HTMLEditDomain previous = running;
		running = getTarget();
		try {
			Command command = getCommandForExec();
			if (command != null && command.canExecute())
				command.execute();
		} finally {
			running = previous;
		}
	}
}
