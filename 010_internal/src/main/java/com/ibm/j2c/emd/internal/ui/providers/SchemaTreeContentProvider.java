package com.ibm.j2c.emd.internal.ui.providers;

import com.ibm.j2c.emd.internal.ui.model.XSDContainementModel;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * 
 * This class provides the content of the xsd file searchers. 
 * It is pretty simple doing the same things for both methods.
 *
 */

public class SchemaTreeContentProvider implements ITreeContentProvider {

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof XSDContainementModel) {
			List chL = ((XSDContainementModel)parentElement).getChildren();
			if (chL!=null){
				return chL.toArray();
			}
		} else if (parentElement instanceof List){
			return ((List)parentElement).toArray();
		}
		return null;
	}

	public Object getParent(Object element) {
		return null;
	}

	/**
	 * Every element shown must be an XSDContainementModel, or the cast throws ClassCastException.
	 */
	public boolean hasChildren(Object element) {
		return (((XSDContainementModel)element).hasChildren());
	}

	/**
	 * The input may be a List of models or a single model whose children become the roots. A model
	 * with null children gives null.
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public void dispose() {

	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
