/*
 * A browse-type text widget for an operation data type whose text field cannot be typed into and
 * which ignores any suggestion list, so its value is not set by typing or by suggestions.
 */
package com.ibm.j2c.ui.internal.uiextensions;

import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetText_BrowseType;

import java.util.List;

import org.eclipse.swt.widgets.Composite;

public class OperationDataTypePropertyUIWidget extends PropertyUIWidgetText_BrowseType{
	
	public OperationDataTypePropertyUIWidget(IProperty property, IPropertyUIWidgetFactory factory, int columnNo)
	{
		super(property, factory, columnNo);
		
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetText#createText(org.eclipse.swt.widgets.Composite)
	 */
	
	protected void createText(Composite parent) {
		super.createText(parent);	
		// This must follow super.createText, which creates text_.
		text_.setEditable(false);

	}

	/* (non-Javadoc)
	 * @see com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetText_Browse#setSuggestions(java.util.List)
	 */
	
	public void setSuggestions(List suggestions) {
		// Suggestions are dropped on purpose, replacing the parent's handling with nothing.
		return;
	}
	
	
}
