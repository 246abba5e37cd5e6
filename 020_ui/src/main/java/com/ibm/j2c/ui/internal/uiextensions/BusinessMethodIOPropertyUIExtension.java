/*
 * Builds the text-and-two-buttons widget for a business-method input or output property, claiming
 * three grid columns. Button labels come from the BusinessMethodIOProperty when the property is
 * one, and otherwise default to "Browse..." and "New...". The labels are set before createControl
 * because the widget reads them while building its buttons. Listener type, shell, nested indent
 * and the help context id follow the same pattern as the other extensions.
 */
package com.ibm.j2c.ui.internal.uiextensions;

import com.ibm.j2c.ui.internal.properties.BusinessMethodIOProperty;
import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ui.api.IPropertyUIExtension;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class BusinessMethodIOPropertyUIExtension implements IPropertyUIExtension{
	
	public PropertyUIWidget property2Widget(PropertyUIFactory uiFactory,
			Composite parent, IPropertyDescriptor property, int colNo, boolean isSubGroup) {
		
		BusinessMethodIOPropertyUIWidget widget = null;
		IPropertyUIWidgetFactory factory = uiFactory.getUIFactory();
		// colNo - 1 is passed as the widget's column number; the base Text_Button widget uses that
		// value when laying out its text and button.
		widget = new BusinessMethodIOPropertyUIWidget((IProperty)property, factory, colNo-1);
		if (property instanceof BusinessMethodIOProperty){
			widget.setButtonLabel(((BusinessMethodIOProperty)property).getButtonLabel1());
			widget.setButton2Label(((BusinessMethodIOProperty)property).getButtonLabel2());
		}
		else{
			widget.setButtonLabel("Browse...");
			widget.setButton2Label("New...");
		}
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

			  String helpContextIdPrefix = uiFactory.getHelpContextIdPrefix();
			  if (helpContextIdPrefix != null && helpContextIdPrefix.length() > 0) {
			    StringBuffer helpid = new StringBuffer(helpContextIdPrefix);
			    helpid.append("_");
			    helpid.append(PropertyUtil.getPropertyNameForHelp(property));
			    IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
			    // Help is attached to the first button only, not to the text field or the second
			    // button.
			    whs.setHelp(widget.getButton(), helpid.toString());
			  }			
		}		
		return widget;
	}
	
	public int numberOfColumn(IPropertyDescriptor property) {		
		// Three cells are claimed from the parent grid for this property.
		return 3;
	}
}
