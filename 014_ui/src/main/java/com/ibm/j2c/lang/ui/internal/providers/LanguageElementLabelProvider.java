package com.ibm.j2c.lang.ui.internal.providers;

import com.ibm.adapter.framework.IResultNode;
import com.ibm.propertygroup.ui.plugin.PropertyUIMessageBundle;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels of the query tree: a result node by its name, a prompt string as it is.
 */
public class LanguageElementLabelProvider extends LabelProvider {

	protected PropertyUIMessageBundle messageBundle_;

	public LanguageElementLabelProvider(PropertyUIMessageBundle bundle) {
		messageBundle_ = bundle;
	}

	public String getText(Object element) {
		if (element instanceof IResultNode) {
			String name = ((IResultNode) element).getName();
			return name == null ? "" : name; //$NON-NLS-1$
		}
		return element == null ? "" : element.toString(); //$NON-NLS-1$
	}
}
