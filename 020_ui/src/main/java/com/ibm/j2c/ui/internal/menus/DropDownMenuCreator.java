/*
 * Builds an SWT drop-down menu from a fixed array of actions, with one contribution item per
 * action in array order. The most recent menu is kept in menu_ so that getMenu(Menu) and dispose
 * can reach it.
 */
package com.ibm.j2c.ui.internal.menus;

import com.ibm.j2c.ui.internal.actions.DropDownMenuAction;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

public class DropDownMenuCreator implements IMenuCreator {
	
	DropDownMenuAction[] actions_;
	
	protected Menu menu_ = null;
	
	public DropDownMenuCreator(DropDownMenuAction[] actions) {
		actions_ = actions;
	}

	/**
	 * @see IMenuCreator#getMenu(Control)
	 */
	public Menu getMenu(Control parent) {
		// Each call builds a new menu, so the previous one is disposed first rather than left
		// alive.
		if (menu_ != null && !menu_.isDisposed()) {
			menu_.dispose();
		}
		
		menu_ = new Menu(parent);
		for (int i = 0; i < actions_.length; i++) {
			ActionContributionItem item = new ActionContributionItem(actions_[i]);
			item.fill(menu_, -1);
		}
		return menu_;
	}

	/**
	 * @see IMenuCreator#getMenu(Menu)
	 */
	public Menu getMenu(Menu parent) {
		// Returns the menu that getMenu(Control) built last, or null if it has not run or dispose
		// cleared it; the parent is ignored.
		return menu_;
	}

	/**
	 * @see IMenuCreator#dispose()
	 */
	public void dispose() {
		if (menu_ != null) {
			if (!menu_.isDisposed()) {
			  menu_.dispose();
			}
			menu_ = null;
		}
	}

}
