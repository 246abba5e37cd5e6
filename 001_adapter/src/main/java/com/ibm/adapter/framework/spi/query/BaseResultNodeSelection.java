package com.ibm.adapter.framework.spi.query;

import java.util.ArrayList;
import java.util.List;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * A selection of result nodes kept in a list. Subclasses decide in acceptAddition whether a node
 * may be added.
 */
public abstract class BaseResultNodeSelection implements IResultNodeSelection {

	/** The selected nodes, in the order they were added. */
	protected List internalSelection = new ArrayList();

	/** The selection properties applied last, or null. */
	protected IPropertyGroup selectionProperties;

	/**
	 * Checks a node before it is added.
	 * 
	 * @return null when the node may be added, else the message saying why not
	 */
	protected abstract String acceptAddition(IResultNode resultNode);

	/** Adds the node; a node that is not selectable, or that acceptAddition refuses, is not added. */
	public void add(IResultNode resultNode) throws ImportException {
		String refusal = resultNode.isSelectable() ? acceptAddition(resultNode)
				: "\"" + resultNode.getName() + "\" cannot be selected on its own; select one of the data structures at the top of the tree."; //$NON-NLS-1$ //$NON-NLS-2$
		if (refusal != null)
			throw new ImportException(refusal, null);
		if (!internalSelection.contains(resultNode))
			internalSelection.add(resultNode);
	}

	public void applySelectionProperties(IPropertyGroup resultNodeImportProperties) throws ImportException {
		selectionProperties = resultNodeImportProperties;
	}

	/** By default a node needs no properties to be added. */
	public IPropertyGroup canAdd(IResultNode resultNode) throws IllegalArgumentException {
		return null;
	}

	/** By default a selection has no selection properties. */
	public IPropertyGroup createSelectionProperties() {
		return null;
	}

	public IResultNode[] getSelection() {
		return (IResultNode[]) internalSelection.toArray(new IResultNode[internalSelection.size()]);
	}

	public void remove(IResultNode resultNode) {
		internalSelection.remove(resultNode);
	}
}
