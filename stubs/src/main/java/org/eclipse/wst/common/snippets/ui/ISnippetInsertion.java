// Stand-in for WTP's snippets view (org.eclipse.wst.common.snippets, host program): what the Snippets view
// calls on the insertion class that a snippet item names in its SnippetContributions extension.
package org.eclipse.wst.common.snippets.ui;

import org.eclipse.ui.IEditorPart;

public interface ISnippetInsertion {
	/** Inserts the snippet into the given editor (the view calls this when the item is double-clicked or dropped). */
	void insert(IEditorPart editorPart);
}
