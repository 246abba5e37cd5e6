// Stand-in for the WTP WSDL model (host program, org.eclipse.wst.wsdl.internal.impl): WSDL4J's model class with
// the link to its definition and resource that the org.eclipse.wst.wsdl interfaces add.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;

public class PortTypeImpl extends com.ibm.wsdl.PortTypeImpl implements org.eclipse.wst.wsdl.PortType {
	private static final long serialVersionUID = 1L;

	final Definition definition;

	public PortTypeImpl(Definition definition) {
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
