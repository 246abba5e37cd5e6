// Stand-in for the WTP WSDL model (host program, org.eclipse.wst.wsdl.util): the resource factory registered
// for "*.wsdl" (stubs/bundles/org.eclipse.wst.wsdl).
package org.eclipse.wst.wsdl.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

public class WSDLResourceFactoryImpl extends ResourceFactoryImpl {

	public Resource createResource(URI uri) {
		return new WSDLResourceImpl(uri);
	}
}
