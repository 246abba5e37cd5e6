// Stand-in for the WTP WSDL model (host program, org.eclipse.wst.wsdl.internal.impl): WSDL4J's model class with
// the link to its definition and resource that the org.eclipse.wst.wsdl interfaces add.
package org.eclipse.wst.wsdl.internal.impl;

import javax.wsdl.extensions.UnknownExtensibilityElement;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;

/** Any extensibility element: its DOM element as read. */
public class ExtensibilityElementImpl extends UnknownExtensibilityElement implements ExtensibilityElement {
	private static final long serialVersionUID = 1L;

	final Definition definition;

	public ExtensibilityElementImpl(Definition definition) {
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
}
