// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.utilities;

import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.ui.internal.messages.PropertyUIMessages;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIHelper;
import com.ibm.propertygroup.ui.listener.IPropertyUIChangeListener;
import com.ibm.propertygroup.ui.listener.IPropertyUIStatusChangedListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;

/**
 * The drawn form of a property group: a composite with the widgets of its properties. A group with expert
 * properties first shows the basic ones, with a check box to show the advanced (expert) ones too. When the group
 * gains or loses a property, its widgets are drawn again.
 */
public class PropertyUIComposite implements IPropertyChangeListener {
	protected PropertyUIFactory factory_;
	protected Composite composite_;
	protected Composite fields_;
	protected IPropertyGroup propertyGroup_;
	@SuppressWarnings("rawtypes")
	protected ArrayList widgets_ = new ArrayList();
	protected Button advancedButton_;
	protected boolean showingAll_ = true;
	protected List<IPropertyUIChangeListener> listeners_ = new ArrayList<IPropertyUIChangeListener>();
	protected List<IPropertyUIStatusChangedListener> statusListeners_ = new ArrayList<IPropertyUIStatusChangedListener>();

	public PropertyUIComposite(PropertyUIFactory factory, Composite parent, IPropertyGroup properties) {
		factory_ = factory;
		composite_ = factory.getUIFactory().createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite_.setLayout(layout);
		if (parent.getLayout() instanceof GridLayout)
			composite_.setLayoutData(new GridData(GridData.FILL_BOTH));
		setPropertyGroup(properties);
	}

	/** Draws another group in this composite, in place of the current one. */
	public void setPropertyGroup(IPropertyGroup properties) {
		disposeWidgets();
		if (fields_ != null && !fields_.isDisposed())
			fields_.dispose();
		if (advancedButton_ != null && !advancedButton_.isDisposed())
			advancedButton_.dispose();
		advancedButton_ = null;
		if (propertyGroup_ != null)
			propertyGroup_.removePropertyChangeListener(this);
		propertyGroup_ = properties;
		if (properties == null)
			return;
		properties.addPropertyChangeListener(this);
		boolean hasExpert = PropertyUIHelper.instance().getNumberOfProperties(properties, true, 0) > 0;
		boolean hasBasic = PropertyUIHelper.instance().getNumberOfProperties(properties, false, 0) > 0;
		showingAll_ = !(hasExpert && hasBasic);
		fields_ = factory_.getUIFactory().createComposite(composite_, SWT.NONE);
		fields_.setLayoutData(new GridData(GridData.FILL_BOTH));
		fill();
		if (hasExpert && hasBasic) {
			advancedButton_ = factory_.getUIFactory().createButton(composite_, PropertyUIMessages.PROPERTY_UI_WIDGETS_BUTTON_ADVANCED, SWT.CHECK);
			advancedButton_.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					showAdvancedProperties(advancedButton_.getSelection());
				}
			});
		}
		composite_.layout(true, true);
	}

	@SuppressWarnings("unchecked")
	protected void fill() {
		fields_.setLayout(new GridLayout(factory_.calculateMaxRowLength(propertyGroup_, showingAll_ ? 0 : 1), false));
		factory_.setNestedLevel(0);
		widgets_ = factory_.generateWidgets(fields_, propertyGroup_, false,
				showingAll_ ? PropertyUIFactory.STYLE_ALL : PropertyUIFactory.STYLE_BASIC);
		for (Object o : widgets_) {
			PropertyUIWidget w = (PropertyUIWidget) o;
			for (IPropertyUIChangeListener l : listeners_)
				w.addPropertyUIChangeListener(l);
			for (IPropertyUIStatusChangedListener l : statusListeners_)
				w.addPropertyUIStatusChangedListener(l);
		}
	}

	/** Shows the expert properties too, or only the basic ones. */
	public void showAdvancedProperties(boolean show) {
		if (show == showingAll_ || propertyGroup_ == null)
			return;
		showingAll_ = show;
		refill();
		if (advancedButton_ != null && !advancedButton_.isDisposed())
			advancedButton_.setSelection(show);
	}

	/** Draws the widgets again (the same properties shown). */
	protected void refill() {
		disposeWidgets();
		Control[] c = fields_.getChildren();
		for (int i = 0; i < c.length; i++)
			c[i].dispose();
		fill();
		composite_.layout(true, true);
	}

	/** The group gained or lost a property: its widgets are drawn again (and a scrolled page fits them). */
	public void propertyChange(PropertyChangeEvent event) {
		int type = event.getPropertyChangeType();
		if ((type == PropertyChangeEvent.PROPERTY_ADDED || type == PropertyChangeEvent.PROPERTY_REMOVED) && !composite_.isDisposed()) {
			refill();
			if (composite_.getParent() instanceof SharedScrolledComposite)
				((SharedScrolledComposite) composite_.getParent()).reflow(true);
		}
	}

	public boolean isShowingAll() {
		return showingAll_;
	}

	public Button getAdvancedButton() {
		return advancedButton_;
	}

	public Composite getComposite() {
		return composite_;
	}

	public IPropertyGroup getPropertyGroup() {
		return propertyGroup_;
	}

	@SuppressWarnings("rawtypes")
	public ArrayList getUIWidgets() {
		return widgets_;
	}

	/** The widget of the property with this name, or null. */
	public PropertyUIWidget getUIWidget(String propertyName) {
		for (Object o : widgets_) {
			PropertyUIWidget w = (PropertyUIWidget) o;
			if (w.getProperty() != null && propertyName != null && propertyName.equals(w.getProperty().getName()))
				return w;
		}
		return null;
	}

	public void addPropertyUIChangeListener(IPropertyUIChangeListener l) {
		if (l == null || listeners_.contains(l))
			return;
		listeners_.add(l);
		for (Object o : widgets_)
			((PropertyUIWidget) o).addPropertyUIChangeListener(l);
	}

	public void removePropertyUIChangeListener(IPropertyUIChangeListener l) {
		listeners_.remove(l);
		for (Object o : widgets_)
			((PropertyUIWidget) o).removePropertyUIChangeListener(l);
	}

	public void addPropertyUIStatusChangedListener(IPropertyUIStatusChangedListener l) {
		if (l == null || statusListeners_.contains(l))
			return;
		statusListeners_.add(l);
		for (Object o : widgets_)
			((PropertyUIWidget) o).addPropertyUIStatusChangedListener(l);
	}

	public void removePropertyUIStatusChangedListener(IPropertyUIStatusChangedListener l) {
		statusListeners_.remove(l);
		for (Object o : widgets_)
			((PropertyUIWidget) o).removePropertyUIStatusChangedListener(l);
	}

	protected void disposeWidgets() {
		for (Object o : widgets_)
			((PropertyUIWidget) o).dispose();
		widgets_ = new ArrayList<Object>();
	}

	/** Disposes the widgets (they stop listening to their properties) and the composite. */
	public void dispose() {
		if (propertyGroup_ != null)
			propertyGroup_.removePropertyChangeListener(this);
		disposeWidgets();
		if (composite_ != null && !composite_.isDisposed())
			composite_.dispose();
	}
}
