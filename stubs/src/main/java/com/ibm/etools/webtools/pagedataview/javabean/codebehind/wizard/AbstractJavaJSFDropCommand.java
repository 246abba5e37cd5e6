// Stand-in for the IDE's page data view and page data model (com.ibm.etools.webtools.pagedata*, host program): the command a
// Java bean drop on a JSF page runs (from the palette or the page data view).
package com.ibm.etools.webtools.pagedataview.javabean.codebehind.wizard;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

public abstract class AbstractJavaJSFDropCommand extends Command {
	protected HTMLEditDomain fEditDomain;
	protected String fCodeGenModelId;
	protected boolean fIsDisplayUI;

	public AbstractJavaJSFDropCommand(HTMLEditDomain editDomain, String codeGenModelId) {
		fEditDomain = editDomain;
		fCodeGenModelId = codeGenModelId;
	}

	public HTMLEditDomain getHTMLEditDomain() {
		return fEditDomain;
	}

	protected Shell getShell() {
		return fEditDomain == null ? null : fEditDomain.getDialogParent();
	}

	/** Whether the drop also generates input and result forms on the page. */
	public void setDisplayUI(boolean displayUI) {
		fIsDisplayUI = displayUI;
	}

	public abstract void handleDrop();

	public void execute() {
		handleDrop();
	}
}
