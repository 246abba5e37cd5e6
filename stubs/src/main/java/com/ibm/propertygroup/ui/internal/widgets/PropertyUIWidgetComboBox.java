// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.widgets;

import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * A label and a combo box of the property's valid values (editable when other values are allowed). With
 * mnemonics, the combo shows the mnemonics and the property gets the matching property value.
 */
public class PropertyUIWidgetComboBox extends PropertyUIWidgetProperty {
	protected Label label_;
	protected Combo combo_;
	protected int columnNo_ = 1;
	@SuppressWarnings("rawtypes")
	protected ArrayList mnemonics_;
	@SuppressWarnings("rawtypes")
	protected ArrayList propertyValues_;

	public PropertyUIWidgetComboBox(IProperty property, IPropertyUIWidgetFactory factory) {
		super(property, factory);
	}

	public PropertyUIWidgetComboBox(IProperty property, IPropertyUIWidgetFactory factory, int columnNo) {
		super(property, factory);
		columnNo_ = columnNo;
	}

	@SuppressWarnings("rawtypes")
	public void setMnemonics(ArrayList mnemonics) {
		mnemonics_ = mnemonics;
	}

	@SuppressWarnings("rawtypes")
	public void setPropertyValues(ArrayList values) {
		propertyValues_ = values;
	}

	private boolean hasMnemonics() {
		return mnemonics_ != null && propertyValues_ != null && mnemonics_.size() == propertyValues_.size();
	}

	public void createControl(Composite parent) {
		label_ = factory_.createLabel(parent, getWidgetLabel(PropertyUtil.isRequired(property_)), SWT.NONE);
		GridData gd = new GridData();
		if (widgetIndent_ > 0)
			gd.horizontalIndent = widgetIndent_;
		label_.setLayoutData(gd);
		com.ibm.propertygroup.IPropertyType t = PropertyUtil.getPropertyType(property_);
		boolean editable = t != null && t.isValidValuesEditable() && !hasMnemonics();
		int style = widgetStyle_ != -1 ? widgetStyle_ : SWT.DROP_DOWN | (editable ? SWT.NONE : SWT.READ_ONLY);
		combo_ = factory_.createCombo(parent, style);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = Math.max(1, columnNo_);
		combo_.setLayoutData(gd);
		addHoverManager(combo_, property_.getDescription());
		fillItems();
		initDefaultValue();
		combo_.addListener(SWT.Modify, this);
		if (PropertyUtil.isReadOnly(property_) || !isEnabled())
			setEnabled(false);
		if (property_.isHidden())
			setVisible(false);
	}

	protected void fillItems() {
		combo_.removeAll();
		if (hasMnemonics()) {
			for (int i = 0; i < mnemonics_.size(); i++)
				combo_.add(String.valueOf(mnemonics_.get(i)));
			return;
		}
		String[] items = getValidValuesAsStrings();
		for (int i = 0; i < items.length; i++)
			combo_.add(items[i] == null ? "" : items[i]); //$NON-NLS-1$
	}

	private String toShown(String value) {
		if (value == null || !hasMnemonics())
			return value;
		for (int i = 0; i < propertyValues_.size(); i++)
			if (value.equals(String.valueOf(propertyValues_.get(i))))
				return String.valueOf(mnemonics_.get(i));
		return value;
	}

	/** Shows the value, else the default (a required property takes the default as its value). */
	public void initDefaultValue() {
		String v = getValueAsString();
		if (v == null) {
			Object d = getDefaultValue();
			if (d != null) {
				com.ibm.propertygroup.IPropertyType t = PropertyUtil.getPropertyType(property_);
				v = t instanceof com.ibm.propertygroup.spi.BasePropertyType ? ((com.ibm.propertygroup.spi.BasePropertyType) t).toString(d) : d.toString();
				if (PropertyUtil.isRequired(property_))
					setValue(d);
			}
		}
		combo_.setText(v == null ? "" : toShown(v)); //$NON-NLS-1$
	}

	/** The value for the property: the property value matching the chosen mnemonic, else the text. */
	public String getWidgetValue() {
		if (combo_ == null || combo_.isDisposed())
			return null;
		String text = combo_.getText();
		if (hasMnemonics()) {
			int i = mnemonics_.indexOf(text);
			if (i >= 0)
				return String.valueOf(propertyValues_.get(i));
		}
		return text;
	}

	public void setWidgetValue(String newValue) {
		if (combo_ != null && !combo_.isDisposed())
			combo_.setText(newValue == null ? "" : toShown(newValue)); //$NON-NLS-1$
	}

	public void update(int propertyChangeType) {
		if (combo_ == null || combo_.isDisposed())
			return;
		switch (propertyChangeType) {
		case PropertyChangeEvent.PROPERTY_VALUE_CHANGE: {
			String v = getValueAsString();
			String shown = v == null ? "" : toShown(v); //$NON-NLS-1$
			if (!shown.equals(combo_.getText())) {
				combo_.removeListener(SWT.Modify, this);
				combo_.setText(shown);
				combo_.addListener(SWT.Modify, this);
			}
			break;
		}
		case PropertyChangeEvent.PROPERTY_ENABLEMENT_CHANGE:
		case PropertyChangeEvent.PROPERTY_READONLY_CHANGE:
			setEnabled(!PropertyUtil.isReadOnly(property_) && isEnabled());
			break;
		case PropertyChangeEvent.PROPERTY_VALID_VALUES_CHANGE: {
			combo_.removeListener(SWT.Modify, this);
			String text = combo_.getText();
			fillItems();
			combo_.setText(text);
			combo_.addListener(SWT.Modify, this);
			break;
		}
		default:
			break;
		}
	}

	public Combo getComboBox() {
		return combo_;
	}

	public Control[] getUIControls() {
		if (combo_ == null)
			return new Control[0];
		return new Control[] { label_, combo_ };
	}

	public Control getDefaultFocusControl() {
		return combo_;
	}

	public Control[] getWidgetLabelControls() {
		return label_ == null ? new Control[0] : new Control[] { label_ };
	}

	public void changeColumnNumber(int newNumber) {
		columnNo_ = newNumber - 1;
		if (combo_ != null)
			((GridData) combo_.getLayoutData()).horizontalSpan = Math.max(1, columnNo_);
	}
}
