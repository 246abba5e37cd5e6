// Stand-in for WTP's snippets view (org.eclipse.wst.common.snippets, host program): the Snippets view lists the
// categories and items contributed to org.eclipse.wst.common.snippets.SnippetContributions; double-clicking an item
// creates the item's class (an ISnippetInsertion) and has it insert into the active editor.
package org.eclipse.wst.common.snippets.internal.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.wst.common.snippets.ui.ISnippetInsertion;

public class SnippetsView extends ViewPart {
	public static final String EXTENSION_POINT = "org.eclipse.wst.common.snippets.SnippetContributions"; //$NON-NLS-1$

	private TreeViewer viewer;

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent, SWT.SINGLE);
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return ArrayContentProvider.getInstance().getElements(input);
			}

			public Object[] getChildren(Object parent) {
				return ((IConfigurationElement) parent).getChildren("item"); //$NON-NLS-1$
			}

			public Object getParent(Object element) {
				return null;
			}

			public boolean hasChildren(Object element) {
				return getChildren(element).length > 0;
			}
		});
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return ((IConfigurationElement) element).getAttribute("label"); //$NON-NLS-1$
			}
		});
		viewer.setInput(Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT));
		viewer.expandAll();
		viewer.addDoubleClickListener(event -> {
			Object item = ((IStructuredSelection) event.getSelection()).getFirstElement();
			if (item instanceof IConfigurationElement && "item".equals(((IConfigurationElement) item).getName())) //$NON-NLS-1$
				insert((IConfigurationElement) item);
		});
	}

	/** Creates the item's insertion class and has it insert into the active editor. */
	protected void insert(IConfigurationElement item) {
		try {
			Object insertion = item.createExecutableExtension("class"); //$NON-NLS-1$
			if (insertion instanceof ISnippetInsertion)
				((ISnippetInsertion) insertion).insert(getSite().getPage().getActiveEditor());
		} catch (CoreException e) {
			ErrorDialog.openError(getSite().getShell(), item.getAttribute("label"), e.getMessage(), e.getStatus()); //$NON-NLS-1$
		}
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}
}
