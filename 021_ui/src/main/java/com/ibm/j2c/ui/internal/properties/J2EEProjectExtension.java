/*
 * Builds the UI widget for a J2EE project property. property2Widget creates a J2EEProjectWidget
 * and copies into it the property's project type, the browse and new button labels, the listener
 * type, the shell and any nested indent. It then calls createControl and attaches a help context
 * to the resulting text field. numberOfColumn reports how many grid columns that widget fills.
 */
package com.ibm.j2c.ui.internal.properties;

import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ui.api.IPropertyUIExtension;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public class J2EEProjectExtension implements IPropertyUIExtension {

	/**
	 * Creates a J2EEProjectWidget for the given property.
	 */
	public PropertyUIWidget property2Widget(PropertyUIFactory uiFactory, Composite parent, IPropertyDescriptor property, int colNo, boolean isSubGroup) 
		{
		J2EEProjectWidget  widget = null; 

		IPropertyUIWidgetFactory factory = uiFactory.getUIFactory();
		// The descriptor is cast to IProperty here and to J2EEProjectProperty below, so it must be
		// both or a ClassCastException is thrown.
		widget = new J2EEProjectWidget((IProperty)property,factory,colNo);
		if(widget != null){
			widget.setProjectType( ((J2EEProjectProperty) property).getProjectType());
			widget.setButtonLabel(J2CUIMessages.J2C_UI_WIDGETS_BUTTON_BROWSE_1);
			widget.setButton2Label(J2CUIMessages.J2C_UI_WIZARDS_BUTTON_NEW);
			widget.setListenerType(uiFactory.getModificationType());
			if (uiFactory.getShell() != null) {
				widget.setShell(uiFactory.getShell());
			}
			if (uiFactory.getNestedGroupStyle() == 1 &&
				uiFactory.getIndent() > 0 && isSubGroup) {
				// The indent grows with nesting depth, e.g. an indent of 10 at nested level 2
				// gives 20; it is applied only to sub-groups when the nested style is 1.
				widget.setWidgetIndent(uiFactory.getIndent() * uiFactory.getNestedLevel());
			}
			// Every setter above must run first, because createControl reads the button labels to
			// decide which buttons to create.
			widget.createControl(parent);

			// adding context-sensitive help
			String helpContextIdPrefix = uiFactory.getHelpContextIdPrefix();
			if (helpContextIdPrefix != null && helpContextIdPrefix.length() > 0) {
				// The help id is the prefix, an underscore and the property's help name, e.g.
				// prefix "abc" gives "abc_" followed by that name.
				StringBuffer helpid = new StringBuffer(helpContextIdPrefix);
				helpid.append("_");
				helpid.append(PropertyUtil.getPropertyNameForHelp(property));
			
				// control to set help context
				Control control = widget.getText();
				if (control != null) {
					PlatformUI.getWorkbench().getHelpSystem().setHelp(control, helpid.toString());
				}
			}				
		}
		return widget;
	}
	/**
	 * The widget takes four columns.
	 */
	public int numberOfColumn(IPropertyDescriptor property) {
		// Four columns fit the label, the text field and both buttons, which are created when both
		// button labels are set.
		return 4;
	}
}
