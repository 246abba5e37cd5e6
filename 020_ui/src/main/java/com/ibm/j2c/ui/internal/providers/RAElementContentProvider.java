/*
 * Gives a JFace tree viewer the resource adapter tree by asking each model element for its own
 * child list; view folders, adapters and connector projects are the only elements with children.
 * getElements uses a Collection input directly as the roots and treats any other input like a
 * parent node. getParent answers only for connector projects and connections.
 */
package com.ibm.j2c.ui.internal.providers;

import com.ibm.j2c.ui.internal.model.RAConnectionElement;
import com.ibm.j2c.ui.internal.model.RAConnectorProjectElement;
import com.ibm.j2c.ui.internal.model.ResourceAdapterElement;
import com.ibm.j2c.ui.internal.model.ResourceAdapterViewElement;

import java.util.Collection;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content of the resource adapter tree of the category page: a collection of "view by" folders
 * (ResourceAdapterViewElement) or of adapters; adapters hold connector projects or connections,
 * connector projects hold connections.
 */
public class RAElementContentProvider implements ITreeContentProvider {

	public RAElementContentProvider() {
	}

	/**
	 * A Collection input is already the list of roots, so it is flattened as it stands; any other
	 * input goes to getChildren.
	 */
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Collection)
			return ((Collection) inputElement).toArray();
		return getChildren(inputElement);
	}

	/**
	 * Any of the three child lists may be null, and each null list gives an empty array, just as
	 * an element of any other type does.
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof ResourceAdapterViewElement) {
			List contents = ((ResourceAdapterViewElement) parentElement).getContents();
			return contents == null ? new Object[0] : contents.toArray();
		}
		if (parentElement instanceof ResourceAdapterElement) {
			List children = ((ResourceAdapterElement) parentElement).getChildren();
			return children == null ? new Object[0] : children.toArray();
		}
		if (parentElement instanceof RAConnectorProjectElement) {
			List connections = ((RAConnectorProjectElement) parentElement).getConnections();
			return connections == null ? new Object[0] : connections.toArray();
		}
		return new Object[0];
	}

	/**
	 * Adapters and view folders have no parent here, so the viewer cannot walk up from them.
	 */
	public Object getParent(Object element) {
		if (element instanceof RAConnectorProjectElement)
			return ((RAConnectorProjectElement) element).getParent();
		if (element instanceof RAConnectionElement)
			return ((RAConnectionElement) element).getParent();
		return null;
	}

	/**
	 * Builds the full child array only to test its length.
	 */
	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	/**
	 * The provider holds no state, so there is nothing to release or refresh.
	 */
	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
