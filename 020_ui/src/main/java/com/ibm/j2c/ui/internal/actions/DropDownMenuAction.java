package com.ibm.j2c.ui.internal.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * An item of a drop-down tool bar menu (for example one "view by" choice). Its checked state is
 * kept in a preference store under the item's name, so the choice survives the wizard.
 */
public class DropDownMenuAction extends Action {

	protected String name_;
	protected IPreferenceStore store_;

	public DropDownMenuAction(String name, int style, IPreferenceStore store) {
		super(name, style);
		name_ = name;
		store_ = store;
		if (store_ != null && name_ != null) {
			super.setChecked(store_.getBoolean(name_));
		}
	}

	/**
	 * Stores the item's checked state. Radio items of one menu are toggled by the menu, so each
	 * one records its own new state.
	 */
	public void run() {
		if (store_ != null && name_ != null) {
			store_.setValue(name_, isChecked());
		}
	}

	public void setChecked(boolean checked) {
		super.setChecked(checked);
		if (store_ != null && name_ != null) {
			store_.setValue(name_, checked);
		}
	}
}
