/*
 * Builds a combo-box widget for one property, taking its choices from IMnemonicsProperty when the
 * property, or the property wrapped inside a SingleValuedPropertyWrapper, provides them. The
 * widget is set up from the PropertyUIFactory (listener type, shell, indent for nested groups)
 * before its control is created. Once the combo exists, a workbench help context is attached to it
 * if the factory supplies a help prefix.
 */
package com.ibm.j2c.ui.racustomization.internal.uiextensions;

import com.ibm.adapter.emd.properties.wrapper.SingleValuedPropertyWrapper;
import com.ibm.j2c.ui.racustomization.internal.properties.IMnemonicsProperty;
import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ui.api.IPropertyUIExtension;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetComboBox;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class MnemonicsPropertyUIExtension implements IPropertyUIExtension {

	/* (non-Javadoc)
	 * @see com.ibm.propertygroup.ui.api.IPropertyUIExtension#property2Widget(com.ibm.propertygroup.ui.utilities.PropertyUIFactory, org.eclipse.swt.widgets.Composite, com.ibm.propertygroup.IPropertyDescriptor, int, boolean)
	 */
	@Override
	public PropertyUIWidget property2Widget(PropertyUIFactory uiFactory,
			Composite parent, IPropertyDescriptor property, int colNo,
			boolean isSubGroup) {
			PropertyUIWidgetComboBox widget = null;

		    IPropertyUIWidgetFactory factory = uiFactory.getUIFactory();

		    // The combo is given one column fewer than the parent's count, so a 3-column grid
		    // passes 2.
		    widget = new PropertyUIWidgetComboBox((IProperty)property, factory, colNo-1);

		    //If the IMnemonicsProperty is provided, use the mnemonics and values from the property
		    Object prop = property;
		    // Unwrapping first lets the instanceof check below see the underlying property; a
		    // wrapped mnemonics property would otherwise get no mnemonics or values.
		    if(property instanceof SingleValuedPropertyWrapper){
		    	prop = ((SingleValuedPropertyWrapper)property).getWrappedProperty();
		    }
		    if(prop instanceof IMnemonicsProperty){
		    	widget.setMnemonics(((IMnemonicsProperty)prop).getMnemonics());
		    	widget.setPropertyValues(((IMnemonicsProperty)prop).getPropertyValues());
		    }
		    
		    if (widget != null) {
		        widget.setListenerType(uiFactory.getModificationType());
		        if (uiFactory.getShell() != null){
		            widget.setShell(uiFactory.getShell());
		        }
		        // Indent is applied only in nested group style 1, with a positive indent, and only
		        // for sub-group members. It is the indent times the nesting level, so an indent of
		        // 10 at level 2 gives 20.
		        if (uiFactory.getNestedGroupStyle() == 1 &&
		        		uiFactory.getIndent() > 0 && isSubGroup) {
		        	widget.setWidgetIndent(uiFactory.getIndent() *
		        		(uiFactory.getNestedLevel()));
		        }
		        // Every setting above is made before the control is created in parent.
		        widget.createControl(parent);

		        // set up help for controls
		        String helpContextIdPrefix = uiFactory.getHelpContextIdPrefix();
		        if (helpContextIdPrefix != null && helpContextIdPrefix.length() > 0) {
		            StringBuffer helpid = new StringBuffer(helpContextIdPrefix);
		            // The help ID is the prefix, an underscore and the property's help name, so
		            // prefix "p" and name "host" give "p_host".
		            helpid.append("_");
		            helpid.append(PropertyUtil.getPropertyNameForHelp(property));
		            Control control = widget.getComboBox();
		            if (control != null) {
		                IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		                whs.setHelp(control, helpid.toString());
		            }
		        }
		    }

		    return widget;

		}


	/**
	 * Always reports two grid columns, whatever property is passed.
	 */
	public int numberOfColumn(IPropertyDescriptor property) {
		return 2;
	}

}
