// Stand-in for the WTP WSDL model (host program, org.eclipse.wst.wsdl.util): the EMF resource of a WSDL
// document; loading reads it with WSDL4J into the org.eclipse.wst.wsdl model (imports resolved against the
// resource's location).
package org.eclipse.wst.wsdl.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.wsdl.WSDLException;

import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.internal.impl.WSDLReaderImpl;
import org.xml.sax.InputSource;

public class WSDLResourceImpl extends ResourceImpl {
	private Definition definition;

	public WSDLResourceImpl(URI uri) {
		super(uri);
	}

	public Definition getDefinition() {
		return definition;
	}

	protected void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException {
		URI location = getURI() == null ? null : CommonPlugin.asLocalURI(getURI());
		try {
			definition = (Definition) new WSDLReaderImpl(this).readWSDL(location == null ? null : location.toString(),
					new InputSource(inputStream));
		} catch (WSDLException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
