// Stand-in for the GMF runtime (org.eclipse.gmf.runtime.emf.type.core, host program): a model element type, as
// declared in an elementTypes extension.
package org.eclipse.gmf.runtime.emf.type.core;

public interface IElementType {
	String getId();
}
