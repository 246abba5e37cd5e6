// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.api;

import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

import org.eclipse.swt.widgets.Composite;

/** Draws the widget for properties of one ID (registered by that ID with the PropertyUIFactory's registry). */
public interface IPropertyUIExtension {
	PropertyUIWidget property2Widget(PropertyUIFactory uiFactory, Composite parent, IPropertyDescriptor property, int colNo, boolean isSubGroup);

	int numberOfColumn(IPropertyDescriptor property);
}
