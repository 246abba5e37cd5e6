// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.widgets;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;

/** A scrolled composite that fits its content's width and scrolls vertically (reflow recomputes it). */
public class PropertyUIScrollableComposite extends SharedScrolledComposite {
	public PropertyUIScrollableComposite(Composite parent, int style) {
		super(parent, style);
		setExpandHorizontal(true);
		setExpandVertical(true);
	}
}
