/*
 * Builds the widget that edits an operation data type property in a property-group form.
 * property2Widget wraps the descriptor in an OperationDataTypePropertyUIWidget and copies the
 * factory's listener type, shell and nested indent onto it. It then creates the widget's controls
 * under the parent and, when the factory has a help context prefix, attaches a workbench help id
 * to the widget's button. numberOfColumn reports the three grid columns the widget takes.
 */
package com.ibm.j2c.ui.internal.uiextensions;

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

public class OperationDataTypePropertyUIExtension implements IPropertyUIExtension {
	
	/* (non-Javadoc)
	 * @see com.ibm.propertygroup.ui.api.IPropertyUIExtension#property2Widget(com.ibm.propertygroup.ui.utilities.PropertyUIFactory, org.eclipse.swt.widgets.Composite, com.ibm.propertygroup.IPropertyDescriptor, int, boolean)
	 */
	public PropertyUIWidget property2Widget(PropertyUIFactory uiFactory, Composite parent, IPropertyDescriptor property, int colNo, boolean isSubGroup) {
		OperationDataTypePropertyUIWidget widget = null;
		IPropertyUIWidgetFactory factory = uiFactory.getUIFactory();
		// The widget receives colNo minus one as its column number.
		widget = new OperationDataTypePropertyUIWidget((IProperty)property, factory, colNo-1);
		if (widget != null) {
			widget.setListenerType(uiFactory.getModificationType());
			if (uiFactory.getShell()!=null)
					widget.setShell(uiFactory.getShell());
			// The indent applies only for nested style 1 with a positive indent inside a
			// sub-group, and it grows with depth: an indent of 10 at nested level 2 gives 20.
			if (uiFactory.getNestedGroupStyle()==1 && uiFactory.getIndent()>0 && isSubGroup==true)
					widget.setWidgetIndent(uiFactory.getIndent()*uiFactory.getNestedLevel());
			// Shell, listener type and indent are all set before the controls are built.
			widget.createControl(parent);
			
			// set help for this property
			String helpContextIdPrefix = uiFactory.getHelpContextIdPrefix();
			if (helpContextIdPrefix != null && helpContextIdPrefix.length() > 0) {
				// The help id is the prefix, an underscore and the property's help name, so prefix
				// "p" and name "x" give "p_x"; it is bound to the button only.
				StringBuffer helpid = new StringBuffer(helpContextIdPrefix);
				helpid.append("_");
				helpid.append(PropertyUtil.getPropertyNameForHelp(property));			
			    IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
			    whs.setHelp(widget.getButton(), helpid.toString());			        
			}			
		}
		return widget;
	}


	/* (non-Javadoc)
	 * @see com.ibm.propertygroup.ui.api.IPropertyUIExtension#numberOfColumn(com.ibm.propertygroup.IPropertyDescriptor)
	 */
	public int numberOfColumn(IPropertyDescriptor property) {
		return 3;
	}
	
	
}
