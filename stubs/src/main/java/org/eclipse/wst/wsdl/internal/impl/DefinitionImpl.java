// Stand-in for the WTP WSDL model (host program, org.eclipse.wst.wsdl.internal.impl): WSDL4J's model class with
// the link to its definition and resource that the org.eclipse.wst.wsdl interfaces add.
package org.eclipse.wst.wsdl.internal.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDSchema;

public class DefinitionImpl extends com.ibm.wsdl.DefinitionImpl implements Definition {
	private static final long serialVersionUID = 1L;

	private final transient Resource resource;

	public DefinitionImpl(Resource resource) {
		this.resource = resource;
	}

	public Definition getEnclosingDefinition() {
		return this;
	}

	public Resource eResource() {
		return resource;
	}

	public Object eContainer() {
		return null;
	}

	public EList getEExtensibilityElements() {
		return new BasicEList(getExtensibilityElements());
	}

	public Types getETypes() {
		return (Types) getTypes();
	}

	/**
	 * Flattens the import lists of every namespace into one new list; changes to it leave the
	 * definition unchanged, unlike WTP's live EMF list.
	 */
	public EList getEImports() {
		EList all = new BasicEList();
		for (Object list : getImports().values())
			all.addAll((List) list);
		return all;
	}

	/**
	 * A copy of the bindings map's values, so edits to it do not reach the definition, unlike
	 * WTP's live list.
	 */
	public EList getEBindings() {
		return new BasicEList(getBindings().values());
	}

	/** Imports of one namespace are kept in an ArrayList (the WTP model's callers cast them to one). */
	public void addImport(javax.wsdl.Import importDef) {
		String namespaceURI = importDef.getNamespaceURI();
		List importList = (List) imports.get(namespaceURI);
		if (importList == null) {
			importList = new ArrayList();
			imports.put(namespaceURI, importList);
		}
		importList.add(importDef);
	}

	public javax.wsdl.Binding createBinding() {
		return new BindingImpl(this);
	}

	public javax.wsdl.BindingInput createBindingInput() {
		return new BindingInputImpl(this);
	}

	public javax.wsdl.BindingOperation createBindingOperation() {
		return new BindingOperationImpl(this);
	}

	public javax.wsdl.BindingOutput createBindingOutput() {
		return new BindingOutputImpl(this);
	}

	public javax.wsdl.Import createImport() {
		return new ImportImpl(this);
	}

	public javax.wsdl.Input createInput() {
		return new InputImpl(this);
	}

	public javax.wsdl.Message createMessage() {
		return new MessageImpl(this);
	}

	public javax.wsdl.Output createOutput() {
		return new OutputImpl(this);
	}

	public javax.wsdl.Part createPart() {
		return new PartImpl(this);
	}

	public javax.wsdl.Port createPort() {
		return new PortImpl(this);
	}

	public javax.wsdl.PortType createPortType() {
		return new PortTypeImpl(this);
	}

	public javax.wsdl.Service createService() {
		return new ServiceImpl(this);
	}

	public javax.wsdl.Types createTypes() {
		return new TypesImpl(this);
	}

	/** The inline schemas of a definition and of the definitions it imports (each definition once). */
	static void collectSchemas(javax.wsdl.Definition def, List<XSDSchema> schemas, Set<Object> seen) {
		if (def == null || !seen.add(def))
			return;
		if (def.getTypes() != null)
			for (Object e : def.getTypes().getExtensibilityElements())
				if (e instanceof XSDSchemaExtensibilityElement && ((XSDSchemaExtensibilityElement) e).getSchema() != null)
					schemas.add(((XSDSchemaExtensibilityElement) e).getSchema());
		for (Iterator it = def.getImports().values().iterator(); it.hasNext();)
			for (Object i : (List) it.next())
				collectSchemas(((javax.wsdl.Import) i).getDefinition(), schemas, seen);
	}
}
