// Stand-in for WTP's XML structured model (org.eclipse.wst.xml.core, host program): the document of a page's model,
// which carries the adapters other tools attach to it.
package org.eclipse.wst.xml.core.internal.provisional.document;

public interface IDOMDocument {
	IDOMModel getModel();

	/** The adapter of the given type attached to the document, or null. */
	Object getAdapterFor(Object type);
}
