// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.wizards;

import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.datastores.DynamicPropStore;
import com.ibm.propertygroup.ui.plugin.PropertyUIMessageBundle;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * A dynamic page that shows one property group (displayPage); the values are restored from, and saved to, the
 * page's store under the page name.
 */
public class MessageBundleWizardDynamicPage_PropertyGroup extends MessageBundleWizardDynamicPage {

	/** The widget factory of the page's controls. */
	protected com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory factory_ = getUIFactory();

	public MessageBundleWizardDynamicPage_PropertyGroup(String name) {
		super(name);
	}

	public MessageBundleWizardDynamicPage_PropertyGroup(String name, PropertyUIMessageBundle newBundle) {
		super(name, newBundle);
	}

	/** Shows the group in the page's scrolled composite (the page control must exist). */
	public void displayPage(IPropertyGroup properties) {
		displayPage((Composite) getControl(), properties);
	}

	protected void displayPage(Composite c, IPropertyGroup properties) {
		if (properties == null || c == null)
			return;
		if (!properties.equals(getPropertyGroup())) {
			Shell shell = getShell();
			Cursor cur = null;
			if (shell != null) {
				cur = new Cursor(shell.getDisplay(), SWT.CURSOR_WAIT);
				shell.setCursor(cur);
			}
			try {
				generateDynamicLayout(c, getPropertyUIFactory(), properties);
				loadPropertyDefaultValue();
			} finally {
				if (shell != null)
					shell.setCursor(null);
				if (cur != null)
					cur.dispose();
			}
		}
		setPageComplete(determinePageCompletion());
	}

	/** Offers the stored values of the page's properties (to the new widgets too, when a value put back redrew them). */
	@SuppressWarnings("rawtypes")
	public void loadPropertyDefaultValue() {
		DynamicPropStore store = getDynamicPropStore(true);
		if (store == null)
			return;
		ArrayList widgets = getUIWidgets();
		store.restoreFromStore(getName(), widgets, getPropertyGroup());
		if (widgets != getUIWidgets())
			store.restoreFromStore(getName(), getUIWidgets(), getPropertyGroup());
	}

	public void showAdvancedSection(boolean show, IPropertyGroup properties) {
		super.showAdvancedSection(show, properties);
		if (show)
			loadPropertyDefaultValue();
		setPageComplete(determinePageCompletion());
	}

	/** Saves the page's property values in its store. */
	public void saveToStore() {
		saveToStore((IProgressMonitor) null);
	}

	public void saveToStore(IProgressMonitor monitor) {
		DynamicPropStore store = getDynamicPropStore(true);
		if (store != null && getPropertyGroup() != null)
			store.saveToStore(getName(), getPropertyGroup());
	}
}
