// Stand-in for GEF (org.eclipse.gef, host program): an editor command.
package org.eclipse.gef.commands;

public abstract class Command {
	private String label;

	public Command() {
	}

	public Command(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public boolean canExecute() {
		return true;
	}

	public void execute() {
	}
}
