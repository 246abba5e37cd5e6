package com.ibm.j2c.ui.internal.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;

/**
 * A tool bar button that opens a drop-down menu made by its menu creator.
 */
public class DropDownBaseAction extends Action {

	public DropDownBaseAction(String name, IMenuCreator creator) {
		super(name, IAction.AS_DROP_DOWN_MENU);
		setMenuCreator(creator);
	}
}
