// Stand-in for the IDE's page designer editor (com.ibm.etools.webedit.editor, host program): a plain text editor for
// the pages (.jsp, .jspx) of a web project. It hands out the page's edit domain (HTMLEditDomain) and offers the palette
// items of the actionContributors extension in its context menu: choosing one asks the contributor for the action of
// the item's id and runs it, as dropping the item on the page does.
package com.ibm.etools.webedit.editor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.palette.ActionContributor;
import com.ibm.etools.webtools.model.impl.WebPage;

public class HTMLEditor extends TextEditor {
	private final HTMLEditDomain domain = new HTMLEditDomain() {
		public IDOMModel getActiveModel() {
			return getModel();
		}

		public IDOMModel getModel() {
			return getEditorInput() instanceof IFileEditorInput ? new WebPage(((IFileEditorInput) getEditorInput()).getFile()).getModel() : null;
		}

		public Shell getDialogParent() {
			return getSite().getShell();
		}
	};

	protected void editorContextMenuAboutToShow(IMenuManager menu) {
		super.editorContextMenuAboutToShow(menu);
		for (final IConfigurationElement item : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.ibm.etools.webedit.editor.actionContributors")) //$NON-NLS-1$
			menu.appendToGroup(ITextEditorActionConstants.GROUP_ADD, new Action(item.getAttribute("label")) { //$NON-NLS-1$
				public void run() {
					drop(item);
				}
			});
	}

	/** Runs the contributor's action for the item's id on this page. */
	private void drop(IConfigurationElement item) {
		try {
			ActionContributor contributor = (ActionContributor) item.createExecutableExtension("class"); //$NON-NLS-1$
			contributor.setEditor(this);
			IAction action = contributor.getAction(item.getAttribute("actionId")); //$NON-NLS-1$
			if (action != null)
				action.run();
		} catch (CoreException e) {
			ErrorDialog.openError(getSite().getShell(), item.getAttribute("label"), null, e.getStatus()); //$NON-NLS-1$
		}
	}

	public <T> T getAdapter(Class<T> type) {
		return type == HTMLEditDomain.class ? type.cast(domain) : super.getAdapter(type);
	}
}
