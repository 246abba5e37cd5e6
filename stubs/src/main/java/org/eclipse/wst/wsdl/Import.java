// Stand-in for the WTP WSDL model (host program, org.eclipse.wst.wsdl): the WSDL4J model (javax.wsdl) with the
// few EMF-style members its callers use; read by org.eclipse.wst.wsdl.util.WSDLResourceImpl.
package org.eclipse.wst.wsdl;

import org.eclipse.xsd.XSDSchema;

public interface Import extends WSDLElement, javax.wsdl.Import {

	/** The imported WSDL definition, or null. */
	Definition getEDefinition();

	/** The imported schema when the import names an XML schema rather than a WSDL document, else null. */
	XSDSchema getSchema();
}
