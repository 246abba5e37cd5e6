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
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Supplies the widget for a JNDI name property: a label, a text field and Browse/New buttons laid
 * out over four grid columns.
 */
public class JNDINamePropertyUIExtension implements IPropertyUIExtension {

	/**
	 * @see IPropertyUIExtension#property2Widget(PropertyUIFactory, Composite, IPropertyDescriptor, int, boolean)
	 */
	public PropertyUIWidget property2Widget(PropertyUIFactory uiFactory, Composite parent, IPropertyDescriptor property, int colNo, boolean isSubGroup) {

		JNDINameWidget widget = null;

		IPropertyUIWidgetFactory factory = uiFactory.getUIFactory();
		widget = new JNDINameWidget((IProperty) property, factory, colNo);
		if (widget != null) {
			widget.setButtonLabel(J2CUIMessages.J2C_UI_WIDGETS_BUTTON_BROWSE_1);
			widget.setButton2Label(J2CUIMessages.J2C_UI_WIZARDS_BUTTON_NEW);
			widget.setListenerType(uiFactory.getModificationType());
			if (uiFactory.getShell() != null) {
				widget.setShell(uiFactory.getShell());
			}
			// nested group style 1 indents the widget by nesting level
			if (uiFactory.getNestedGroupStyle() == 1 && uiFactory.getIndent() > 0 && isSubGroup) {
				// For example, an indent of 10 at nested level 2 gives 20 pixels.
				widget.setWidgetIndent(uiFactory.getIndent() * uiFactory.getNestedLevel());
			}
			// Labels, shell and indent must be set before createControl, because it reads them
			// while building the controls.
			widget.createControl(parent);

			String helpContextIdPrefix = uiFactory.getHelpContextIdPrefix();
			if (helpContextIdPrefix != null && helpContextIdPrefix.length() > 0) {
				StringBuffer helpid = new StringBuffer(helpContextIdPrefix);
				helpid.append("_"); //$NON-NLS-1$
				helpid.append(PropertyUtil.getPropertyNameForHelp(property));

				IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
				// The help id is the prefix, an underscore and the property's help name. It is
				// attached to the text field only and skipped when the prefix is null or empty.
				whs.setHelp(widget.getText(), helpid.toString());
			}
		}

		return widget;
	}

	/**
	 * @see IPropertyUIExtension#numberOfColumn(IPropertyDescriptor)
	 */
	public int numberOfColumn(IPropertyDescriptor property) {
		// One column each for the label, the text field and the two buttons.
		return 4;
	}

}
