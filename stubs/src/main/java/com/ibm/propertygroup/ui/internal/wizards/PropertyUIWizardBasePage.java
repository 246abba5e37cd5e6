// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.wizards;

import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIWidgetFactory;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;

/**
 * A wizard page whose contents (createContents) sit in a scrolled composite, the page's control. It records
 * whether the page is shown for the first time and whether the user changed anything on it.
 */
public abstract class PropertyUIWizardBasePage extends WizardPage {
	protected boolean FirstOpens_ = true;
	protected boolean hasMessage_ = false;
	protected boolean isModified_ = false;
	protected IPropertyUIWidgetFactory uiFactory_;

	protected PropertyUIWizardBasePage(String name) {
		super(name);
	}

	protected PropertyUIWizardBasePage(String name, String title, ImageDescriptor image) {
		super(name, title, image);
	}

	public IPropertyUIWidgetFactory getUIFactory() {
		if (uiFactory_ == null)
			uiFactory_ = PropertyUIWidgetFactory.instance();
		return uiFactory_;
	}

	public void setUIFactory(IPropertyUIWidgetFactory factory) {
		uiFactory_ = factory;
	}

	/** The page's contents inside the scrolled composite (null leaves it empty, to be filled later). */
	public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent) {
		return null;
	}

	public void createControl(Composite parent) {
		SharedScrolledComposite sc = new SharedScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL) {
		};
		sc.setExpandHorizontal(true);
		sc.setExpandVertical(true);
		Composite c = createContents(getUIFactory(), sc);
		if (c != null) {
			sc.setContent(c);
			sc.reflow(true);
		}
		setControl(sc);
		Dialog.applyDialogFont(sc);
	}

	public boolean isModified() {
		return isModified_;
	}

	public void isModified(boolean newValue) {
		isModified_ = newValue;
	}

	public boolean firstOpens() {
		return FirstOpens_;
	}

	public void firstOpens(boolean newValue) {
		FirstOpens_ = newValue;
	}

	/** Releases the generated property UI of the page. */
	public void cleanScrollableArea() {
	}
}
