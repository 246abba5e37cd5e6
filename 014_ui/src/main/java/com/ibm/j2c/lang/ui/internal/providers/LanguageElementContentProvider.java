/*
 * Feeds a tree viewer the results of an adapter query. A list input is shown flat as its elements,
 * a query response as the nodes of its iterator, and a result node expands by asking the node for
 * its children under its applied filter. Failures are logged and shown as no children.
 */
package com.ibm.j2c.lang.ui.internal.providers;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.query.IResultNode;
import com.ibm.adapter.framework.query.IResultNodeIterator;
import com.ibm.adapter.framework.query.IResultNodeResponse;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.util.Policy;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree content of a query: the input is the query response (or a list of prompt strings); a
 * result node's children are asked from the node with its applied filter.
 */
public class LanguageElementContentProvider implements ITreeContentProvider {

	public LanguageElementContentProvider() {
	}

	public Object[] getElements(Object inputElement) {
		// The input is treated as any parent, so a list, a response and a node can each be the
		// root.
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof List) {
			return ((List) parentElement).toArray();
		}
		if (parentElement instanceof IResultNodeResponse) {
			return toArray((IResultNodeResponse) parentElement);
		}
		// hasChildren is checked first, so a leaf node is never asked to run a child query.
		if (parentElement instanceof IResultNode && ((IResultNode) parentElement).hasChildren()) {
			IResultNode node = (IResultNode) parentElement;
			try {
				return toArray(node.getChildren(node.getAppliedFilter(), null));
			} catch (BaseException e) {
				// The failure is logged and the node shows no children, so the tree keeps working.
				Policy.getLog().log(new Status(IStatus.ERROR, Policy.JFACE, IStatus.OK,
						"Unable to retrieve the children of a result node", e));
				return new Object[0];
			}
		}
		return new Object[0];
	}

	private Object[] toArray(IResultNodeResponse response) {
		ArrayList children = new ArrayList();
		// A null response or iterator gives an empty array.
		IResultNodeIterator iterator = response == null ? null : response.getResultNodeIterator();
		while (iterator != null && iterator.hasNext()) {
			children.add(iterator.nextResultNode());
		}
		return children.toArray();
	}

	public Object getParent(Object element) {
		// With no parent known, the viewer cannot reveal an element by walking up from it.
		return null;
	}

	public boolean hasChildren(Object element) {
		if (element instanceof IResultNode) {
			return ((IResultNode) element).hasChildren();
		}
		// A response is always shown as expandable, even when its iterator turns out to be empty;
		// a list only when it holds something.
		return element instanceof IResultNodeResponse || (element instanceof List && !((List) element).isEmpty());
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
