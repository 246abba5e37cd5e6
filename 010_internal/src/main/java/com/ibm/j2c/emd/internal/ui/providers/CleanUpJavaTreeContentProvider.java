/*
 * Supplies the tree structure for a JFace tree viewer whose input is a Hashtable. Each value of
 * the table becomes a root node, and any List node expands into its own elements. Every other node
 * is a leaf, and no parent links are kept.
 */
package com.ibm.j2c.emd.internal.ui.providers;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * This class provides the content of the clean-up java trees. 
 */

public class CleanUpJavaTreeContentProvider implements ITreeContentProvider {
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof List) {
			return ((List)parentElement).toArray();
		}
		return null;
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return (element instanceof List);
	}

	public Object[] getElements(Object inputElement) {
		ArrayList aL = new ArrayList();
		if (inputElement instanceof Hashtable) {
			Hashtable ins = (Hashtable) inputElement;
			// Roots come out in the table's enumeration order, not key order. An input that is not
			// a Hashtable yields an empty array.
			for (Enumeration keys = ins.keys(); keys.hasMoreElements();) {
				Object ob = ins.get(keys.nextElement());
				aL.add(ob);
			}
		}
		return aL.toArray();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

}
