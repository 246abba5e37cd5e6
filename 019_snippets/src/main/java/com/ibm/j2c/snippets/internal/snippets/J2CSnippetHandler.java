package com.ibm.j2c.snippets.internal.snippets;

import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.utilities.J2CDeltaUtil;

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
import org.eclipse.wst.common.snippets.ui.DefaultSnippetInsertion;
import org.eclipse.wst.common.snippets.ui.ISnippetInsertion;

public abstract class J2CSnippetHandler extends DefaultSnippetInsertion
		implements ISnippetInsertion {

	IEditorPart part;
	
	abstract public boolean displayWizard(ICompilationUnit cu);

	abstract public Integer getMethodOffSet(ICompilationUnit cu);

	protected void doInsert(IEditorPart part, ITextEditor textEditor,
			IDocument document, ITextSelection textSelection)
			throws BadLocationException {
		IEditorInput iedInput = part.getEditorInput();
		ICompilationUnit cu = JavaUI.getWorkingCopyManager().getWorkingCopy( iedInput );		
		
		try {
			String sSource = cu.getSource();
			if(sSource.indexOf("@j2c.")<=0 || sSource.indexOf("@generated")<=0) {
				MessageDialog.openWarning(part.getSite().getShell(),
						J2CUIMessages.WARNING_WIZARDS_SNIPPETS_NOT_ANNOTATED_BEAN,
						J2CUIMessages.WARNING_WIZARDS_SNIPPETS_NOT_ANNOTATED_BEAN_MESSAGE);				
				return;
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
			return;
		}		
		makeInsertion(part, textEditor, document, textSelection, cu);
	}

	public void makeInsertion(IEditorPart part, ITextEditor textEditor,
			IDocument document, ITextSelection textSelection, ICompilationUnit cu)  
			throws BadLocationException {
		try {
	        this.part = part;
	       
	       	    	
			boolean bRes = displayWizard(cu);
			if (bRes) {
				DeploymentUtils.waitForBuildJobs(3);
				J2CDeltaUtil.transferDeltaAnnotationsForAll(cu);
				IWorkbench workbench = PlatformUI.getWorkbench();
			    part = workbench.getActiveWorkbenchWindow().getActivePage()
				.getActiveEditor();
				try {
					part = JavaUI.openInEditor(cu);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Integer sourceOffset = getMethodOffSet(cu);
				if(sourceOffset!=null) 
					positionCursor(sourceOffset, cu);
			}
		} catch (Exception e){		
			e.printStackTrace();
		}
	}
	

	protected void positionCursor(int sourceOffset, ICompilationUnit cu) {		
		IWorkbench workbench = PlatformUI.getWorkbench();
	    IEditorPart activePart = workbench.getActiveWorkbenchWindow().getActivePage()
		.getActiveEditor();
		try {
			if(activePart != null){
				AbstractTextEditor textEditor = (AbstractTextEditor) activePart;
				textEditor.selectAndReveal(sourceOffset, 0);
			}
		} catch (Exception e){						
			e.printStackTrace();
		}
	}

}
