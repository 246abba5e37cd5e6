// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.wizards;

import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.datastores.DynamicPropStore;
import com.ibm.propertygroup.ui.plugin.PropertyUIMessageBundle;
import com.ibm.propertygroup.ui.listener.IPropertyUIChangeListener;
import com.ibm.propertygroup.ui.listener.IPropertyUIStatusChangedListener;
import com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent;
import com.ibm.propertygroup.ui.listener.PropertyUIStatusChangedEvent;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * A wizard page that draws a property group (generateDynamicLayout) and follows its widgets: an edit in error
 * shows the error and keeps the page incomplete; warnings are shown as messages.
 */
public class MessageBundleWizardDynamicPage extends MessageBundleWizardPage implements IPropertyUIChangeListener,
		IPropertyUIStatusChangedListener {
	protected PropertyUIComposite uiComposite_;
	protected DynamicPropStore dgStore_;

	public MessageBundleWizardDynamicPage(String name) {
		super(name);
	}

	public MessageBundleWizardDynamicPage(String name, PropertyUIMessageBundle newBundle) {
		super(name, newBundle);
	}

	public void propertyUIChange(PropertyUIChangeEvent evt) {
		if (evt.getSource() instanceof PropertyUIWidget) {
			PropertyUIWidget widget = (PropertyUIWidget) evt.getSource();
			if (widget.getStatus() != IStatus.ERROR)
				setPageComplete(determinePageCompletion());
			else {
				setMessage(null);
				setErrorMessage(widget.getErrorMessage());
				setPageComplete(false);
			}
			isModified(true);
		}
	}

	public void propertyUIStatusChanged(PropertyUIStatusChangedEvent evt) {
		if (!(evt.getSource() instanceof PropertyUIWidget))
			return;
		IStatus status = evt.getStatus();
		if (status != null && status.getSeverity() == IStatus.ERROR) {
			setMessage(null);
			setErrorMessage(status.getMessage());
			setPageComplete(false);
		} else
			setPageComplete(determinePageCompletion());
	}

	public boolean determinePageCompletion() {
		hasMessage_ = false;
		@SuppressWarnings("unchecked")
		boolean valid = validateWidgets(getUIWidgets(), true);
		if (valid)
			cleanMessage();
		return valid;
	}

	/** False at the first widget in error (its message shown); the first warning is shown as a message. */
	public boolean validateWidgets(ArrayList<PropertyUIWidget> widgets, boolean setMessage) {
		if (widgets == null)
			return true;
		String warning = null;
		for (int i = 0; i < widgets.size(); i++) {
			PropertyUIWidget widget = widgets.get(i);
			switch (widget.getStatus()) {
			case IStatus.ERROR:
				if (setMessage) {
					setMessage(null);
					setErrorMessage(widget.getErrorMessage());
				}
				return false;
			case IStatus.INFO:
			case IStatus.WARNING:
				if (setMessage && warning == null)
					warning = widget.getErrorMessage();
				break;
			default:
				break;
			}
		}
		if (warning != null) {
			setMessage(warning, WARNING);
			hasMessage_ = true;
		}
		return true;
	}

	@SuppressWarnings("rawtypes")
	public ArrayList getUIWidgets() {
		return uiComposite_ == null ? null : uiComposite_.getUIWidgets();
	}

	public IPropertyGroup getPropertyGroup() {
		return uiComposite_ == null ? null : uiComposite_.getPropertyGroup();
	}

	public PropertyUIComposite getPropertyUIComposite() {
		return uiComposite_;
	}

	public PropertyUIFactory getPropertyUIFactory() {
		PropertyUIFactory f = PropertyUIFactory.instance();
		f.setUIFactory(getUIFactory());
		if (contextPrefix_ != null)
			f.setHelpContextIdPrefix(contextPrefix_);
		return f;
	}

	/** Lays the page's scrolled content out again after controls were added. */
	public void pageContainerReflow() {
		org.eclipse.swt.widgets.Control c = getControl();
		if (c instanceof SharedScrolledComposite)
			((SharedScrolledComposite) c).reflow(true);
		else if (c instanceof Composite)
			((Composite) c).layout(true, true);
	}

	/** Draws the group into the container (a scrolled composite gets it as its content). */
	public void generateDynamicLayout(Composite container, PropertyUIFactory uiFactory, IPropertyGroup properties) {
		if (uiComposite_ != null)
			uiComposite_.dispose();
		uiComposite_ = uiFactory.generatePropertyUI(container, properties);
		uiComposite_.addPropertyUIChangeListener(this);
		uiComposite_.addPropertyUIStatusChangedListener(this);
		Composite main = uiComposite_.getComposite();
		String prefix = getHelpContextIdPrefix();
		if (prefix != null && PlatformUI.isWorkbenchRunning())
			PlatformUI.getWorkbench().getHelpSystem().setHelp(main, prefix + "_" + PropertyUtil.getPropertyNameForHelp(properties)); //$NON-NLS-1$
		if (container instanceof SharedScrolledComposite) {
			((SharedScrolledComposite) container).setContent(main);
			((SharedScrolledComposite) container).reflow(true);
		} else if (container instanceof ScrolledComposite) {
			((ScrolledComposite) container).setContent(main);
			Point p = main.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			main.setSize(p.x, p.y);
			((ScrolledComposite) container).setMinSize(p);
		} else
			container.layout(true, true);
		final IPropertyGroup aProperties = properties;
		final Button advancedButton = uiComposite_.getAdvancedButton();
		if (advancedButton != null)
			advancedButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					showAdvancedSection(advancedButton.getSelection(), aProperties);
				}
			});
	}

	/** Called when the advanced (expert) properties are shown or hidden. */
	public void showAdvancedSection(boolean show, IPropertyGroup properties) {
		FirstOpens_ = false;
		if (getControl() instanceof SharedScrolledComposite)
			((SharedScrolledComposite) getControl()).reflow(true);
	}

	/** The store of the page's values, made (when asked) for the wizard's data-persist plug-in. */
	public DynamicPropStore getDynamicPropStore(boolean create) {
		if (dgStore_ == null && create && getWizard() instanceof MessageBundleWizard) {
			AbstractUIPlugin plugin = ((MessageBundleWizard) getWizard()).getDataPersistPlugin();
			if (plugin != null)
				dgStore_ = createDynamicPropStore(plugin);
		}
		return dgStore_;
	}

	protected DynamicPropStore createDynamicPropStore(AbstractUIPlugin plugin) {
		return new DynamicPropStore(plugin);
	}

	/** Saves the group's values in the page's store under the key. */
	public void savePropertiesToStore(String key, IPropertyGroup properties) {
		DynamicPropStore store = getDynamicPropStore(true);
		if (store != null && properties != null)
			store.saveToStore(key, properties);
	}

	/** Offers the values stored under the key to the widgets (and fills the unset properties). */
	@SuppressWarnings("rawtypes")
	public void restorePropertiesFromStore(String key, ArrayList widgets, IPropertyGroup properties) {
		DynamicPropStore store = getDynamicPropStore(true);
		if (store != null && widgets != null)
			store.restoreFromStore(key, widgets, properties);
	}

	public void setFocusToWidget() {
		ArrayList<?> widgets = getUIWidgets();
		for (int i = 0; widgets != null && i < widgets.size(); i++)
			if (((PropertyUIWidget) widgets.get(i)).setFocus())
				break;
	}

	public void cleanScrollableArea() {
		if (uiComposite_ != null) {
			uiComposite_.dispose();
			uiComposite_ = null;
		}
	}

	public void dispose() {
		super.dispose();
		cleanScrollableArea();
	}
}
