/*
 * Turns a property into a combo-box widget for the property-group UI and reports that it occupies
 * two layout columns. The choice list comes from the property's mnemonics and values when it
 * implements IMnemonicsProperty.
 */
package com.ibm.j2c.ui.racustomization.uiextensions;

import com.ibm.j2c.ui.racustomization.properties.IMnemonicsProperty;
import com.ibm.propertygroup.api.IProperty;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.ui.api.IPropertyUIExtension;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetComboBox;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * MnemonicsPropertyUIExtension is a class for creating trace level property
 */
public class MnemonicsPropertyUIExtension implements IPropertyUIExtension {

	public MnemonicsPropertyUIExtension() {
		super();
	}
	
	/*
	 *  (non-Javadoc)
	 * @see IPropertyUIExtension#property2Widget(PropertyUIFactory, Composite, IPropertyDescriptor, int, boolean)
	 */
	public PropertyUIWidget property2Widget(PropertyUIFactory uiFactory, Composite parent, IPropertyDescriptor bPd, int sumRowLength, boolean countParent) {
		PropertyUIWidgetComboBox widget = null;

		bPd.getName();
		IPropertyUIWidgetFactory factory = uiFactory.getUIFactory();
		
		// The combo spans two columns fewer than the row, so a row of 4 gives 2. Properties that
		// do not implement IMnemonicsProperty get a combo with no mnemonics or values set here.
		widget = new PropertyUIWidgetComboBox((IProperty)bPd, factory, sumRowLength-2);
		if (bPd instanceof IMnemonicsProperty) {
		  	widget.setMnemonics(((IMnemonicsProperty)bPd).getMnemonics());
		  	widget.setPropertyValues(((IMnemonicsProperty)bPd).getPropertyValues());
		}

		if(widget != null){
			 widget.setListenerType(uiFactory.getModificationType());
			 if (uiFactory.getShell() != null) {
			 	widget.setShell(uiFactory.getShell());
			 }
			 // Unlike the boolean group's selector, the indent is indent times the full nested
			 // level, and it applies only when countParent is true.
			 if(uiFactory.getNestedGroupStyle() == 1){
		     	if (uiFactory.getIndent() > 0) {
		          	if (countParent) {
				  		widget.setWidgetIndent(uiFactory.getIndent() * uiFactory.getNestedLevel());
		          	}
		     	}
			 }
			 widget.createControl(parent);
			 // The help context ID is prefix + "_" + the property's help name, attached to the
			 // combo control when both the prefix and the control exist.
			 String prefix = uiFactory.getHelpContextIdPrefix();
			    if (prefix != null && prefix.length() > 0) {
			        StringBuffer helpid = new StringBuffer(prefix);
			        helpid.append("_");
			        helpid.append(PropertyUtil.getPropertyNameForHelp(bPd));

			        Control control = widget.getComboBox();
			        if (control != null) {
			            WorkbenchHelp.setHelp(control, helpid.toString());
			        }
			    }
		}
		return widget;
	}

	/*
	 *  (non-Javadoc)
	 * @see IPropertyUIExtension#numberOfColumn(IPropertyDescriptor)
	 */
	public int numberOfColumn(IPropertyDescriptor bPd) {
	  	// Returns a fixed count of 2, whatever descriptor is passed.
	  	return 2;
	}
	
}
