// Stand-in for the WTP WSDL model (host program, org.eclipse.wst.wsdl): the WSDL4J model (javax.wsdl) with the
// few EMF-style members its callers use; read by org.eclipse.wst.wsdl.util.WSDLResourceImpl.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.resource.Resource;

public interface WSDLElement {

	/** The definition this element belongs to. */
	Definition getEnclosingDefinition();

	/** The WSDL resource the element was read from. */
	Resource eResource();

	/** The element holding this one: the enclosing definition (or, for a definition, null). */
	Object eContainer();
}
