// Stand-in for the WTP WSDL model (host program, org.eclipse.wst.wsdl): the WSDL4J model (javax.wsdl) with the
// few EMF-style members its callers use; read by org.eclipse.wst.wsdl.util.WSDLResourceImpl.
package org.eclipse.wst.wsdl;

import org.eclipse.xsd.XSDTypeDefinition;

public interface Part extends WSDLElement, javax.wsdl.Part {

	/** The XSD type the part's type attribute names, resolved in the definition's schemas, or null. */
	XSDTypeDefinition getTypeDefinition();
}
