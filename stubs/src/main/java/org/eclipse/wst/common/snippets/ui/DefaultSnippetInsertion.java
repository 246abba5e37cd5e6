// Stand-in for WTP's snippets view (org.eclipse.wst.common.snippets, host program): the default insertion,
// which hands the text editor, its document and its selection to doInsert.
package org.eclipse.wst.common.snippets.ui;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;

public class DefaultSnippetInsertion implements ISnippetInsertion {

	public void insert(IEditorPart editorPart) {
		ITextEditor textEditor = editorPart instanceof ITextEditor ? (ITextEditor) editorPart
				: editorPart == null ? null : editorPart.getAdapter(ITextEditor.class);
		if (textEditor == null)
			return;
		IDocument document = textEditor.getDocumentProvider().getDocument(textEditor.getEditorInput());
		ISelection selection = textEditor.getSelectionProvider().getSelection();
		if (document == null || !(selection instanceof ITextSelection))
			return;
		try {
			doInsert(editorPart, textEditor, document, (ITextSelection) selection);
		} catch (BadLocationException e) {
			// the selection no longer fits the document: nothing is inserted
		}
	}

	/** Inserts at the selection; this default inserts nothing (the item's own content is not kept here). */
	protected void doInsert(IEditorPart editorPart, ITextEditor textEditor, IDocument document, ITextSelection textSelection)
			throws BadLocationException {
	}
}
