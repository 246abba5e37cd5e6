package com.ibm.j2c.migration.wsadie.internal.providers;

import com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObjectUIWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content of the migration summary: the tree of migration objects (each shown through a UI wrapper, one
 * per object, kept in a map) and, for the problems table, the list of problem rows as given.
 */
public class SummaryInfoContentProvider implements ITreeContentProvider {

	private final Map<MigrationBaseObject, MigrationBaseObjectUIWrapper> owMap_ = new HashMap<MigrationBaseObject, MigrationBaseObjectUIWrapper>();

	/**
	 * The wrappers shown so far, by migration object.
	 */
	public Map<MigrationBaseObject, MigrationBaseObjectUIWrapper> getObjectWrapperMap() {
		return owMap_;
	}

	/**
	 * The wrapper shown for a migration object, or null when it has not been shown.
	 */
	public MigrationBaseObjectUIWrapper getWrapper(MigrationBaseObject mbo) {
		return owMap_.get(mbo);
	}

	public Object[] getElements(Object inputElement) {
		if (!(inputElement instanceof List)) {
			return new Object[0];
		}
		List input = (List) inputElement;
		Object[] res = new Object[input.size()];
		for (int i = 0; i < res.length; i++) {
			Object o = input.get(i);
			res[i] = o instanceof MigrationBaseObject ? wrap(null, (MigrationBaseObject) o) : o;
		}
		return res;
	}

	public Object[] getChildren(Object parentElement) {
		if (!(parentElement instanceof MigrationBaseObjectUIWrapper)) {
			return new Object[0];
		}
		Object[] children = ((MigrationBaseObjectUIWrapper) parentElement).getChildren();
		if (children == null) {
			return new Object[0];
		}
		ArrayList res = new ArrayList(children.length);
		for (Object child : children) {
			if (child instanceof MigrationBaseObjectUIWrapper) {
				MigrationBaseObject mbo = ((MigrationBaseObjectUIWrapper) child).getMigrationBaseObject();
				MigrationBaseObjectUIWrapper known = owMap_.get(mbo);
				if (known == null) {
					owMap_.put(mbo, (MigrationBaseObjectUIWrapper) child);
					known = (MigrationBaseObjectUIWrapper) child;
				}
				res.add(known);
			} else {
				res.add(child);
			}
		}
		return res.toArray();
	}

	private MigrationBaseObjectUIWrapper wrap(Object parent, MigrationBaseObject mbo) {
		MigrationBaseObjectUIWrapper wrapper = owMap_.get(mbo);
		if (wrapper == null) {
			wrapper = new MigrationBaseObjectUIWrapper(parent, mbo);
			owMap_.put(mbo, wrapper);
		}
		return wrapper;
	}

	public Object getParent(Object element) {
		return element instanceof MigrationBaseObjectUIWrapper ? ((MigrationBaseObjectUIWrapper) element).getParent() : null;
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	public void dispose() {
		owMap_.clear();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
