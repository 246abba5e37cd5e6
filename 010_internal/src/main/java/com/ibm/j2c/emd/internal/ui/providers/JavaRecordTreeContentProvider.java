/*
 * Builds a two-level tree from a Hashtable input. getElements wraps every key/value pair in its
 * own single-entry Hashtable so that each pair becomes a root, and getChildren opens such a root
 * into the elements of its List value. Only Hashtable nodes have children, and no parents are
 * tracked.
 */
package com.ibm.j2c.emd.internal.ui.providers;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * 
 * This class provides the content of the java tree searchers. 
 */

public class JavaRecordTreeContentProvider implements ITreeContentProvider {

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof Hashtable) {
			// Only the first List value found is returned, which for a single-entry root is its
			// one value. A root whose value is not a List gives null.
			for (Enumeration keys = ((Hashtable)parentElement).keys(); keys.hasMoreElements();) {
				Object key = keys.nextElement();
				Object o = ((Hashtable)parentElement).get(key);
				if (o instanceof List) {
					List lst = ((List)o);
					return lst.toArray();
				}
			}
		}
		return null;
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return (element instanceof Hashtable);
	}

	public Object[] getElements(Object inputElement) {
		ArrayList aL = new ArrayList();
		if (inputElement instanceof Hashtable) {
			Hashtable ins = (Hashtable) inputElement;
			int g = ins.size();
			// With one key, the lone pair is wrapped and returned at once, which is the same
			// single root the loop below would build. Keys are cast to String, so a key of any
			// other type throws ClassCastException.
			if (g ==1) {
				Object[] oA = new Object[1];
				Hashtable h = new Hashtable();
				String sK = (String) ins.keys().nextElement();
				Object ob = ins.get(sK);
				h.put(sK, ob);
				oA[0] = h;
				return oA;
			} else {
				for (Enumeration keys = ins.keys(); keys.hasMoreElements();) {
					String sK = (String) keys.nextElement();
					Object ob = ins.get(sK);
					Hashtable singleEntryHash = new Hashtable();
					singleEntryHash.put(sK, ob);
					aL.add(singleEntryHash);
				}
			}
		}
		return aL.toArray();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
