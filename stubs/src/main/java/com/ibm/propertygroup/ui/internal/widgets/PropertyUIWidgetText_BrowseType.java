// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.widgets;

import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIWidgetInfo;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.dialogs.SelectionDialog;

/** A text field with a Browse button that chooses a Java type of the workspace (its qualified name). */
public class PropertyUIWidgetText_BrowseType extends PropertyUIWidgetText_Button {

	public PropertyUIWidgetText_BrowseType(IProperty property, IPropertyUIWidgetFactory factory) {
		super(property, factory);
	}

	public PropertyUIWidgetText_BrowseType(IProperty property, IPropertyUIWidgetFactory factory, int columnNo) {
		super(property, factory, columnNo);
	}

	public PropertyUIWidgetText_BrowseType(IProperty property, IPropertyUIWidgetFactory factory, int columnNo, PropertyUIWidgetInfo info) {
		super(property, factory, columnNo, info);
	}

	protected void performPressButton() {
		try {
			SelectionDialog d = JavaUI.createTypeDialog(getShell(), null, SearchEngine.createWorkspaceScope(),
					IJavaElementSearchConstants.CONSIDER_ALL_TYPES, false, text_.getText());
			if (d.open() == Window.OK && d.getResult() != null && d.getResult().length > 0 && d.getResult()[0] instanceof IType)
				setStringToSWTControl(((IType) d.getResult()[0]).getFullyQualifiedName('.'));
		} catch (JavaModelException e) {
			errorMessage_ = e.getMessage();
			status_ = org.eclipse.core.runtime.IStatus.ERROR;
		}
	}
}
