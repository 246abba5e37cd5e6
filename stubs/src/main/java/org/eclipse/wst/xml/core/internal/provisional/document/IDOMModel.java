// Stand-in for WTP's XML structured model (org.eclipse.wst.xml.core, host program): the model of a page open in an
// editor, as the page designer hands it out.
package org.eclipse.wst.xml.core.internal.provisional.document;

public interface IDOMModel {
	IDOMDocument getDocument();

	/** The workspace path of the page's file (e.g. /Web/WebContent/index.jsp). */
	String getBaseLocation();

	/** Gives up the holder's hold on the model. */
	void releaseFromEdit();
}
