// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.utilities;

import com.ibm.propertygroup.IPropertyDescriptor;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/** Gives widgets their F1 help: the context id "prefix_property" of the factory's help prefix. */
public class PropertyUIHelpRegistry {
	private static final PropertyUIHelpRegistry instance_ = new PropertyUIHelpRegistry();

	public static PropertyUIHelpRegistry instance() {
		return instance_;
	}

	public void addF1HelpToWidget(PropertyUIWidget widget, IPropertyDescriptor property, PropertyUIFactory factory) {
		String prefix = factory == null ? null : factory.getHelpContextIdPrefix();
		if (widget == null || prefix == null || prefix.length() == 0 || !PlatformUI.isWorkbenchRunning())
			return;
		String id = prefix + "_" + PropertyUtil.getPropertyNameForHelp(property); //$NON-NLS-1$
		Control[] c = widget.getHelpControls();
		for (int i = 0; c != null && i < c.length; i++)
			if (c[i] != null && !c[i].isDisposed())
				PlatformUI.getWorkbench().getHelpSystem().setHelp(c[i], id);
	}
}
