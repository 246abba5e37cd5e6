// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.api;

import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Composite;

/** Draws the widgets of property groups of one ID; returns the PropertyUIWidgets it made. */
public interface IPropertyGroupUIExtension {
	@SuppressWarnings("rawtypes")
	ArrayList generateWidgets(PropertyUIFactory factory, Composite parent, IPropertyGroup properties, boolean isSubGroup, int style);
}
