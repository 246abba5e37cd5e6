// Stand-in for the WTP WSDL model (host program, org.eclipse.wst.wsdl): the WSDL4J model (javax.wsdl) with the
// few EMF-style members its callers use; read by org.eclipse.wst.wsdl.util.WSDLResourceImpl.
package org.eclipse.wst.wsdl;

import org.w3c.dom.Element;

public interface ExtensibilityElement extends WSDLElement, javax.wsdl.extensions.ExtensibilityElement {

	/** The DOM element the extensibility element was read from. */
	Element getElement();
}
