// Stand-in for the IDE's page designer (com.ibm.etools.webedit, host program): finds the edit domain of the active
// page designer editor.
package com.ibm.etools.webedit.common.utils;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;

public class ActionUtil {
	/** The edit domain of the editor action being run, else of the active editor; null when it is no page designer editor. */
	public static HTMLEditDomain getActiveHTMLEditDomain() {
		if (HTMLEditorAction.getRunningTarget() != null)
			return HTMLEditorAction.getRunningTarget();
		if (!PlatformUI.isWorkbenchRunning())
			return null;
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		IEditorPart editor = page == null ? null : page.getActiveEditor();
		return editor == null ? null : editor.getAdapter(HTMLEditDomain.class);
	}
}
