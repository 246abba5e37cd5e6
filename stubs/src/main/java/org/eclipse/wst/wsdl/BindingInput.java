// Stand-in for the WTP WSDL model (host program, org.eclipse.wst.wsdl): the WSDL4J model (javax.wsdl) with the
// few EMF-style members its callers use; read by org.eclipse.wst.wsdl.util.WSDLResourceImpl.
package org.eclipse.wst.wsdl;

public interface BindingInput extends ExtensibleElement, javax.wsdl.BindingInput {

	/** The port type operation's input this binding input binds. */
	Input getEInput();
}
