package com.ibm.j2c.snippets;

import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.utilities.J2CLogUtil;
import com.ibm.sse.snippets.insertions.VariableInsertion;
import com.ibm.sse.snippets.model.ISnippetsInsertion;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Abstract base for J2C related code snippets.
 * 
 *
 */

abstract public class J2CSnippetHandler extends VariableInsertion implements ISnippetsInsertion {
	
	IEditorPart part;
	

	/**
	 * 
	 * Actual insertion logic:
	 * 
	 * 
	 */
	protected void doInsert(IEditorPart part, ITextEditor textEditor, IDocument document, ITextSelection textSelection) throws BadLocationException {
		
		IEditorInput iedInput = part.getEditorInput();
		ICompilationUnit cu = JavaUI.getWorkingCopyManager().getWorkingCopy(iedInput);
		try {
		String sSource = cu.getSource();
			if (sSource.indexOf("@j2c.") <= 0 || sSource.indexOf("@generated") <= 0) {
		 		MessageDialog.openWarning(part.getSite().getShell(), 
					J2CUIPlugin.getMessage("WARNING_WIZARDS_SNIPPETS_NOT_ANNOTATED_BEAN"), 
					J2CUIPlugin.getMessage("WARNING_WIZARDS_SNIPPETS_NOT_ANNOTATED_BEAN_MESSAGE"));
				return;
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
			return;
		}

		makeInsertion(part, textEditor, document, textSelection, cu);
		
	}
	
	public abstract boolean displayWizard(ICompilationUnit cu);
	
	public void makeInsertion(IEditorPart part, ITextEditor textEditor, IDocument document, ITextSelection textSelection, ICompilationUnit cu) throws BadLocationException {

		try {
			this.part = part;
			boolean bRes =  displayWizard(cu);
		
			if (bRes) {
				//
				// Wait for the builds, then get EditorPart again.
				//
				for (int j=0; j<3; j++) {
					try {
					    Platform.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
					}
					catch (Exception e) {}
					try {
					    Platform.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_BUILD, null);
					}
					catch (Exception e) {
						J2CLogUtil.log(e.getMessage(), (short) 50);
					}
				}
				IWorkbench workbench= PlatformUI.getWorkbench();
				part = workbench.getActiveWorkbenchWindow().getActivePage().getActiveEditor();
				
				int sourceOffset = getMethodOffSet(part);
				// Position cursor at the generated method.
				positionCursor(sourceOffset, cu);
				
			} 
			
		} catch (Exception e) {
			e.printStackTrace();
			J2CLogUtil.log(e.getMessage(), (short) 50);
		}

	}
	
	//////////////////////////////////////////////////////////////////////////////////////
	//
	// This method will return the offset of the generated method in the source
	// of this class. This will allow the cursor to
	// be placed in the correct position of the code editor once the code snippet 
	// has executed.
	//
	//////////////////////////////////////////////////////////////////////////////////////
	public abstract int getMethodOffSet(IEditorPart part);
	
	
	protected void positionCursor(int sourceOffset, ICompilationUnit cu) {

    	
		IWorkbench workbench= PlatformUI.getWorkbench();
		IEditorPart activeEditor = workbench.getActiveWorkbenchWindow().getActivePage().getActiveEditor();

		try {
			AbstractTextEditor textEditor = (AbstractTextEditor) activeEditor;
			textEditor.selectAndReveal(sourceOffset, 0);

		} catch (Exception e) {
			e.printStackTrace();
			J2CLogUtil.log(e.getMessage(), (short) 50);
		}

   	}

	

}
