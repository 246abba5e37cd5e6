// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.widgets;

import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;

/** A check box (or radio button, by widget style) for a Boolean property. */
public class PropertyUIWidgetCheckBox extends PropertyUIWidgetProperty {
	protected Button checkBox_;
	protected int columnNo_ = 2;

	public PropertyUIWidgetCheckBox(IProperty property, IPropertyUIWidgetFactory factory) {
		super(property, factory);
	}

	public PropertyUIWidgetCheckBox(IProperty property, IPropertyUIWidgetFactory factory, int columnNo) {
		super(property, factory);
		columnNo_ = columnNo;
	}

	public void createControl(Composite parent) {
		checkBox_ = factory_.createButton(parent, getWidgetLabel(false).replaceAll(":$", ""), widgetStyle_ == -1 ? SWT.CHECK : widgetStyle_); //$NON-NLS-1$ //$NON-NLS-2$
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = Math.max(1, columnNo_);
		if (widgetIndent_ > 0)
			gd.horizontalIndent = widgetIndent_;
		checkBox_.setLayoutData(gd);
		addHoverManager(checkBox_, property_.getDescription());
		initDefaultValue();
		checkBox_.addListener(SWT.Selection, this);
		if (PropertyUtil.isReadOnly(property_) || !isEnabled())
			setEnabled(false);
		if (property_.isHidden())
			setVisible(false);
	}

	/** Shows the value, else the default (a required property takes the default as its value). */
	public void initDefaultValue() {
		Object v = getValue();
		if (v == null) {
			v = getDefaultValue();
			if (v != null && PropertyUtil.isRequired(property_))
				setValue(v);
		}
		checkBox_.setSelection(Boolean.TRUE.equals(v) || "true".equalsIgnoreCase(String.valueOf(v))); //$NON-NLS-1$
	}

	public void handleEvent(Event event) {
		if (event.type == SWT.Selection)
			applyWidgetValue();
	}

	public String getWidgetValue() {
		return checkBox_ == null || checkBox_.isDisposed() ? null : String.valueOf(checkBox_.getSelection());
	}

	public void setWidgetValue(String newValue) {
		if (checkBox_ != null && !checkBox_.isDisposed())
			checkBox_.setSelection("true".equalsIgnoreCase(newValue)); //$NON-NLS-1$
	}

	public void update(int propertyChangeType) {
		if (checkBox_ == null || checkBox_.isDisposed())
			return;
		if (propertyChangeType == PropertyChangeEvent.PROPERTY_VALUE_CHANGE)
			checkBox_.setSelection("true".equalsIgnoreCase(getValueAsString())); //$NON-NLS-1$
		else if (propertyChangeType == PropertyChangeEvent.PROPERTY_ENABLEMENT_CHANGE || propertyChangeType == PropertyChangeEvent.PROPERTY_READONLY_CHANGE)
			setEnabled(!PropertyUtil.isReadOnly(property_) && isEnabled());
	}

	public Button getCheckBox() {
		return checkBox_;
	}

	public Control[] getUIControls() {
		return checkBox_ == null ? new Control[0] : new Control[] { checkBox_ };
	}

	public Control getDefaultFocusControl() {
		return checkBox_;
	}

	public void changeColumnNumber(int newNumber) {
		columnNo_ = newNumber;
		if (checkBox_ != null)
			((GridData) checkBox_.getLayoutData()).horizontalSpan = newNumber;
	}
}
