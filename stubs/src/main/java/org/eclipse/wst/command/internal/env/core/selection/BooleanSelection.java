// Stand-in for the WTP command framework (host program, org.eclipse.wst.command.internal.env.core.selection): a
// value with a selected flag, e.g. a method signature chosen for a test client.
package org.eclipse.wst.command.internal.env.core.selection;

public class BooleanSelection {
	private final String value;
	private final boolean selected;

	public BooleanSelection(String value, boolean selected) {
		this.value = value;
		this.selected = selected;
	}

	public String getValue() {
		return value;
	}

	public boolean isSelected() {
		return selected;
	}
}
