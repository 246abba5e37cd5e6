package com.ibm.j2c.snippets.internal.actions;

import com.ibm.j2c.snippets.internal.snippets.BindingOperationSnippet;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Binding Operation Insertion for Java beans 
 */

public class BindingOperationAction implements IEditorActionDelegate {

	private IEditorPart targetEditor;

	private ITextEditor textEd;

	private IDocument document;

	private ITextSelection ts;

	private ICompilationUnit cu;

	public void run(IAction action) {
		BindingOperationSnippet snip = new BindingOperationSnippet();
		try {
			snip.makeInsertion(targetEditor, textEd, document, ts, cu);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		this.targetEditor = targetEditor;
		action.setEnabled(false);
		if (targetEditor != null) {

			textEd = (ITextEditor) targetEditor;

			ts = (ITextSelection) textEd.getSelectionProvider()
					.getSelection();
			document = textEd.getDocumentProvider().getDocument(
					targetEditor.getEditorInput());

			try {
		        IEditorInput iedInput = targetEditor.getEditorInput();
		        cu = JavaUI.getWorkingCopyManager().getWorkingCopy(iedInput);
	        	try {
					String sSource = cu.getSource();
					if(sSource.indexOf("@j2c.")>0 && sSource.indexOf("@generated")>0)
						action.setEnabled(true);
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {


	}

	public void selectionChanged(IAction action, ISelection selection) {

	}


}
