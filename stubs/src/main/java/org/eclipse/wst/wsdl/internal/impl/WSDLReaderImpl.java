// Stand-in for the WTP WSDL model (host program, org.eclipse.wst.wsdl.internal.impl): WSDL4J's model class with
// the link to its definition and resource that the org.eclipse.wst.wsdl interfaces add.
package org.eclipse.wst.wsdl.internal.impl;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.factory.WSDLFactory;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;
import org.w3c.dom.Element;

/**
 * Reads a WSDL document (and the WSDL documents it imports) into the model classes of this package: every
 * extensibility element keeps its DOM element, and inline schemas become XSD models.
 */
public class WSDLReaderImpl extends com.ibm.wsdl.xml.WSDLReaderImpl {
	private final Resource resource;

	public WSDLReaderImpl(Resource resource) {
		this.resource = resource;
		setFeature("javax.wsdl.verbose", false); //$NON-NLS-1$
	}

	protected WSDLFactory getWSDLFactory() throws WSDLException {
		return new com.ibm.wsdl.factory.WSDLFactoryImpl() {
			public javax.wsdl.Definition newDefinition() {
				DefinitionImpl def = new DefinitionImpl(resource);
				def.setExtensionRegistry(newPopulatedExtensionRegistry());
				return def;
			}
		};
	}

	protected ExtensibilityElement parseSchema(Class parentType, Element el, javax.wsdl.Definition def, ExtensionRegistry extReg) {
		XSDSchemaExtensibilityElementImpl schema = new XSDSchemaExtensibilityElementImpl((Definition) def);
		schema.setElementType(new javax.xml.namespace.QName(el.getNamespaceURI(), el.getLocalName()));
		schema.setElement(el);
		return schema;
	}

	protected ExtensibilityElement parseSchema(Class parentType, Element el, javax.wsdl.Definition def) {
		return parseSchema(parentType, el, def, null);
	}

	protected ExtensibilityElement parseExtensibilityElement(Class parentType, Element el, javax.wsdl.Definition def) {
		ExtensibilityElementImpl ext = new ExtensibilityElementImpl((Definition) def);
		ext.setElementType(new javax.xml.namespace.QName(el.getNamespaceURI(), el.getLocalName()));
		ext.setElement(el);
		return ext;
	}

	protected ExtensibilityElement parseExtensibilityElementAsDefaultExtensiblityElement(Class parentType, Element el,
			javax.wsdl.Definition def) {
		return parseExtensibilityElement(parentType, el, def);
	}
}
