// Stand-in for the WTP WSDL model (host program, org.eclipse.wst.wsdl.internal.impl): WSDL4J's model class with
// the link to its definition and resource that the org.eclipse.wst.wsdl interfaces add.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;

public class PartImpl extends com.ibm.wsdl.PartImpl implements org.eclipse.wst.wsdl.Part {
	private static final long serialVersionUID = 1L;

	final Definition definition;

	public PartImpl(Definition definition) {
		this.definition = definition;
	}

	public Definition getEnclosingDefinition() {
		return definition;
	}

	public Resource eResource() {
		return definition.eResource();
	}

	public Object eContainer() {
		return definition;
	}

	/**
	 * The part's type resolved in the inline schemas of the enclosing definition and of the definitions
	 * it imports; built-in XML schema types resolve through the schema for schemas.
	 */
	public org.eclipse.xsd.XSDTypeDefinition getTypeDefinition() {
		javax.xml.namespace.QName typeName = getTypeName();
		if (typeName == null)
			return null;
		java.util.List<org.eclipse.xsd.XSDSchema> schemas = new java.util.ArrayList<org.eclipse.xsd.XSDSchema>();
		DefinitionImpl.collectSchemas(definition, schemas, new java.util.HashSet<Object>());
		for (org.eclipse.xsd.XSDSchema schema : schemas) {
			org.eclipse.xsd.XSDTypeDefinition type = schema.resolveTypeDefinition(typeName.getNamespaceURI(), typeName.getLocalPart());
			if (type.getContainer() != null)
				return type;
		}
		if (org.eclipse.xsd.util.XSDConstants.isSchemaForSchemaNamespace(typeName.getNamespaceURI())) {
			org.eclipse.xsd.XSDTypeDefinition type = org.eclipse.xsd.impl.XSDSchemaImpl.getSchemaForSchema(typeName.getNamespaceURI())
					.resolveTypeDefinition(typeName.getLocalPart());
			return type.getContainer() != null ? type : null;
		}
		return null;
	}
}
