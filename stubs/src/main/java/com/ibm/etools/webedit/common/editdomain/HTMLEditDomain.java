// Stand-in for the IDE's page designer (com.ibm.etools.webedit, host program): the edit domain of an open page
// designer editor (its page model and the shell for dialogs). The editor hands it out as an adapter.
package com.ibm.etools.webedit.common.editdomain;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public interface HTMLEditDomain {
	/** The model of the page being edited. */
	IDOMModel getActiveModel();

	/** The model of the editor's file (the same page for a JSP). */
	IDOMModel getModel();

	Shell getDialogParent();
}
