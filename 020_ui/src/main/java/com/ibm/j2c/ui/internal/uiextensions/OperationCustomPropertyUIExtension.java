package com.ibm.j2c.ui.internal.uiextensions;

import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ui.api.IPropertyUIExtension;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

import org.eclipse.swt.widgets.Composite;

/**
 * Property to UI Extension that creates an OperationCustomPropertyUIWidget.
 */

public class OperationCustomPropertyUIExtension implements IPropertyUIExtension {

	/**
	 * convert property to widget
	 */
	public PropertyUIWidget property2Widget(PropertyUIFactory uiFactory, Composite parent, IPropertyDescriptor property,int colNo, boolean isSubGroup) {
		// Listener type, shell and nesting indent are applied before createControl, because the
		// buttons read the indent as they are created.
		OperationCustomPropertyUIWidget widget=null;
	    IPropertyUIWidgetFactory factory=uiFactory.getUIFactory();
    	widget=new OperationCustomPropertyUIWidget((IProperty)property,factory,colNo);
        if(widget!=null){
        	widget.setListenerType(uiFactory.getModificationType());
        	if(uiFactory.getShell()!=null)
        		widget.setShell(uiFactory.getShell());
        	// Nested group style 1 adds an indent per nesting level
        	if(uiFactory.getNestedGroupStyle()==1
        			&& uiFactory.getIndent()>0 && isSubGroup){
        		// An indent of 10 at nesting level 3 gives 30.
        		widget.setWidgetIndent(uiFactory.getIndent()*uiFactory.getNestedLevel());
        	}
        	widget.createControl(parent);
        }        	
        return widget;
	}
  
    /**
     * Get the number of UI columns that the widget is using
     * @param property
     * @return 1
     */
    public int numberOfColumn(IPropertyDescriptor property){return 1;}

}
