/*
 * Renders a JNDI-name property as a JNDINameWidget that has browse and new buttons.
 * property2Widget takes layout, listener type, shell and help settings from the PropertyUIFactory
 * and configures the widget before building its controls. numberOfColumn tells the layout how many
 * columns that widget spans.
 */
package com.ibm.j2c.ui.JNDIResource.extension;

import com.ibm.j2c.ui.JNDIResource.messages.J2CUIMessages;
import com.ibm.j2c.ui.JNDIResource.utils.JndiPropertyUtils;
import com.ibm.j2c.ui.JNDIResource.wizards.JNDINameWidget;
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

/**
 * Property UI extension that renders a JNDI name property as a
 * JNDINameWidget with browse and new buttons.
 */
public class JNDINamePropertyUIExtension implements IPropertyUIExtension {

	/**
	 * The descriptor is cast to IProperty, so it must be one or the cast throws. The indent is set
	 * only when the nested group style is 1, the factory indent is positive and the widget sits in
	 * a sub-group.
	 */
	public PropertyUIWidget property2Widget(PropertyUIFactory uiFactory, Composite parent, IPropertyDescriptor property, int col, boolean isSubGroup) {
		JNDINameWidget widget = null;
		IPropertyUIWidgetFactory factory = uiFactory.getUIFactory();
		widget = new JNDINameWidget(
				(IProperty) property,
				factory,
				col); 
		if (widget != null) {
			widget.setButtonLabel(J2CUIMessages.J2C_UI_WIDGETS_BUTTON_BROWSE_1);
			widget.setButton2Label(J2CUIMessages.J2C_UI_WIZARDS_BUTTON_NEW);
			widget.setListenerType(uiFactory.getModificationType());
			if (uiFactory.getShell() != null) {
				widget.setShell(uiFactory.getShell());
			}
			if (uiFactory.getNestedGroupStyle() == 1) {
				if (uiFactory.getIndent() > 0) {
					if (isSubGroup) {
						// The indent grows with depth: an indent of 10 at nested level 2 gives 20.
						widget.setWidgetIndent(
							uiFactory.getIndent()
								* uiFactory.getNestedLevel());
					}
				}
			}
			// All settings are applied before the controls are built, and help is attached
			// afterwards to the widget's text control.
			widget.createControl(parent);
			//Set up help if there is any.
			String helpContextIdPrefix = uiFactory.getHelpContextIdPrefix();
			if (helpContextIdPrefix != null && helpContextIdPrefix.length() > 0) {
				// The help id joins the prefix and the property's help name with an underscore, so
				// prefix "abc" and name "jndi" give "abc_jndi"; a null or empty prefix registers
				// no help.
				StringBuffer helpid = new StringBuffer(helpContextIdPrefix);
				helpid.append("_"); //$NON-NLS-1$
				helpid.append(PropertyUtil.getPropertyNameForHelp(property));
				IWorkbenchHelpSystem  whs = PlatformUI.getWorkbench().getHelpSystem();
				whs.setHelp(widget.getText(), helpid.toString());  
			}
		}
		return widget;
	}

	//column count taken from the property, default = 2
	   public int numberOfColumn(IPropertyDescriptor property){
	   	// A zero or negative count from JndiPropertyUtils falls back to two columns.
	   	int num = JndiPropertyUtils.getNumberOfColumn(property);
	   	if(num>0){
	   		return num;
	   	}
	   	return 2;
	   }
	   
}
