// Stand-in for the WTP WSDL model (host program, org.eclipse.wst.wsdl): the WSDL4J model (javax.wsdl) with the
// few EMF-style members its callers use; read by org.eclipse.wst.wsdl.util.WSDLResourceImpl.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.common.util.EList;

public interface Definition extends ExtensibleElement, javax.wsdl.Definition {

	Types getETypes();

	/** All imports, as a list of {@link Import}. */
	EList getEImports();

	/** All bindings, as a list of {@link Binding}. */
	EList getEBindings();
}
