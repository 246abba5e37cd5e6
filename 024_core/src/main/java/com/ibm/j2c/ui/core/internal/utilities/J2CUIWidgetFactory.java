/*
 * Builds checkbox tree viewers and sash forms by calling their constructors, and gives each sash
 * form its parent composite's font.
 */
package com.ibm.j2c.ui.core.internal.utilities;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

public class J2CUIWidgetFactory {
	
	public CheckboxTreeViewer createCheckboxTreeViewer(Composite parent, int style){
		return new CheckboxTreeViewer(parent, style);
	}
	
	public CheckboxTreeViewer createCheckboxTreeViewer(Tree tree){
		return new CheckboxTreeViewer(tree);
	}
	
	public SashForm createSashForm(Composite param, int style){
		SashForm sashForm = new SashForm(param, style);
		sashForm.setFont(param.getFont());
		return sashForm;
	}

}
