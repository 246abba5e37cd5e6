/*
 * Builds the widget for an EJB project property, passing the factory's widget info along with the
 * property, UI factory and a column number one less than given. The listener type, shell and
 * nested indent are set before createControl, and F1 help is attached through the shared help
 * registry afterward. The property claims four columns in the parent grid.
 */
package com.ibm.j2c.ui.internal.uiextensions;

import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ui.api.IPropertyUIExtension;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIHelpRegistry;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

import org.eclipse.swt.widgets.Composite;

public class J2CEJBProjectPropertyUIExtension implements IPropertyUIExtension{
	
	public PropertyUIWidget property2Widget(PropertyUIFactory uiFactory,
			Composite parent, IPropertyDescriptor property, int colNo, boolean isSubGroup) {
		
		J2CEJBProjectPropertyUIWidget widget = null;
		IPropertyUIWidgetFactory factory = uiFactory.getUIFactory();
		// colNo - 1 is passed as the column number, the same adjustment the IO extension makes.
		widget = new J2CEJBProjectPropertyUIWidget((IProperty)property, factory, colNo-1, uiFactory.getPropertyUIWidgetInfo());
 		
		if (widget != null) {
			widget.setListenerType(uiFactory.getModificationType());
			if (uiFactory.getShell() != null) {
				widget.setShell(uiFactory.getShell());
			}
			// nested group style 1: indent the widget
			if (uiFactory.getNestedGroupStyle() == 1
				&& uiFactory.getIndent() > 0) {
			  if (isSubGroup)
			   widget.setWidgetIndent(uiFactory.getIndent() * uiFactory.getNestedLevel());
			}
			widget.createControl(parent);
			
			//apply the f1 help.
			PropertyUIHelpRegistry.instance().addF1HelpToWidget(widget, property, uiFactory);
  			
		}		
		return widget;
	}
	
	public int numberOfColumn(IPropertyDescriptor property) {
		// Four cells are claimed from the parent grid for this property.
		return 4;
	}
}
