// Stand-in for the IDE's page designer (com.ibm.etools.webedit, host program): contributes actions by id to the
// palette and the page data drop menus (declared in the page designer's paletteActionContributors extension).
package com.ibm.etools.webedit.palette;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

public interface ActionContributor {
	void setEditor(IEditorPart part);

	/** The action for that id, or null. */
	IAction getAction(String id);
}
