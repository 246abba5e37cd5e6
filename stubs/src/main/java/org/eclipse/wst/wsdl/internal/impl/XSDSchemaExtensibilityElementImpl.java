// Stand-in for the WTP WSDL model (host program, org.eclipse.wst.wsdl.internal.impl): WSDL4J's model class with
// the link to its definition and resource that the org.eclipse.wst.wsdl interfaces add.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDSchemaImpl;

/** An inline xsd:schema of the types section, built into an XSD model on first use. */
public class XSDSchemaExtensibilityElementImpl extends ExtensibilityElementImpl implements XSDSchemaExtensibilityElement {
	private static final long serialVersionUID = 1L;

	private transient XSDSchema schema;

	public XSDSchemaExtensibilityElementImpl(Definition definition) {
		super(definition);
	}

	public synchronized XSDSchema getSchema() {
		if (schema == null && getElement() != null) {
			schema = XSDSchemaImpl.createSchema(getElement());
			if (definition.getDocumentBaseURI() != null)
				schema.setSchemaLocation(definition.getDocumentBaseURI());
		}
		return schema;
	}
}
