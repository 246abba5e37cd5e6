package com.ibm.j2c.snippets.actions;

import com.ibm.j2c.snippets.BindingOperationSnippet;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditor;

public class BindingOperationObjectAction implements IObjectActionDelegate {

	private ICompilationUnit javaFile = null; 
	/**
	 * Constructor.
	 */
	public BindingOperationObjectAction() {
		super();
	}

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		try {
			if(action.isEnabled()){
				PlatformUI.getWorkbench();
	        	IEditorPart targetEditor = JavaUI.openInEditor(javaFile);
				BindingOperationSnippet snip = new BindingOperationSnippet();
				ITextEditor textEd = (ITextEditor) targetEditor;
				ITextSelection ts = (ITextSelection) textEd.getSelectionProvider().getSelection();
				IDocument document = textEd.getDocumentProvider().getDocument(
					targetEditor.getEditorInput());
				snip.makeInsertion(targetEditor, textEd, document, ts, javaFile);
			}
			else{
				Shell shell = new Shell();
				MessageDialog dialog = new MessageDialog(shell, "Warning", null, "No J2C context is found", MessageDialog.NONE,
								 null, 1);
				
				dialog.open();
				shell.dispose();
			}
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
			IStructuredSelection iss = (IStructuredSelection) selection;
			Object obj = iss.toList().get(0);
			action.setEnabled(false);
			if (obj instanceof ICompilationUnit) {
				javaFile = (ICompilationUnit) obj;
				try {
					String sSource = javaFile.getSource();
					if (sSource.indexOf("@j2c.") > 0 && sSource.indexOf("@generated") > 0) {
						action.setEnabled(true);
					}
				} catch (JavaModelException e) {
					e.printStackTrace();
				}

			} else if (obj instanceof IType) {
				IType type = (IType) obj;
				javaFile = type.getCompilationUnit();
				try {
					String sSource = javaFile != null ? javaFile.getSource() : null;
					if (sSource != null && sSource.indexOf("@j2c.") > 0 && sSource.indexOf("@generated") > 0) {
						action.setEnabled(true);
					}
				} catch (JavaModelException e) {
					e.printStackTrace();
				}

			} 
		}
	}
}
