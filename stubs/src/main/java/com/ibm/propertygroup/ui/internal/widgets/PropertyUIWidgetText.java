// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.widgets;

import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIWidgetInfo;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/** A label and a text field (with content assist of earlier values) for a property. */
public class PropertyUIWidgetText extends PropertyUIWidgetProperty {
	protected Label label_;
	protected Text text_;
	protected PropertyUIWidgetTextContentAssist contentAssist_;
	protected int columnNo_ = 1;
	protected PropertyUIWidgetInfo info_;
	protected boolean editingProperty_ = false;

	public PropertyUIWidgetText(IProperty property, IPropertyUIWidgetFactory factory) {
		super(property, factory);
	}

	public PropertyUIWidgetText(IProperty property, IPropertyUIWidgetFactory factory, int columnNo) {
		super(property, factory);
		columnNo_ = columnNo;
	}

	public PropertyUIWidgetText(IProperty property, IPropertyUIWidgetFactory factory, int columnNo, PropertyUIWidgetInfo info) {
		this(property, factory, columnNo);
		info_ = info;
	}

	public void createControl(Composite parent) {
		createLabel(parent);
		createText(parent);
		initDefaultValue();
		addModificationListner();
		if (PropertyUtil.isReadOnly(property_) || !isEnabled())
			setEnabled(false);
		if (property_.isHidden())
			setVisible(false);
	}

	protected void createLabel(Composite parent) {
		label_ = factory_.createLabel(parent, getWidgetLabel(PropertyUtil.isRequired(property_)), SWT.NONE);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		if (widgetIndent_ > 0)
			gd.horizontalIndent = widgetIndent_;
		label_.setLayoutData(gd);
	}

	protected void createText(Composite parent) {
		int style = widgetStyle_ == -1 ? factory_.getBorderStyle() | SWT.SINGLE : widgetStyle_;
		contentAssist_ = factory_.createTextWithContentAssist(parent, style, null);
		text_ = contentAssist_.getTextField();
		if (PropertyUtil.isSensitive(property_))
			text_.setEchoChar('*');
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = Math.max(1, getTextHorizontalSpan());
		gd.widthHint = 150;
		text_.setLayoutData(gd);
		addHoverManager(text_, property_.getDescription());
	}

	protected int getTextHorizontalSpan() {
		return columnNo_;
	}

	/** Listens to the text's edits. */
	protected void addModificationListner() {
		addModificationListner(text_, SWT.Modify);
	}

	protected void removeModificationListner() {
		removeModificationListner(text_, SWT.Modify);
	}

	/** Shows the value, else the default (a required property takes the default as its value). */
	public void initDefaultValue() {
		if (text_ == null)
			return;
		removeModificationListner();
		String value = getValueAsString();
		Object defaultValue = getDefaultValue();
		if (value != null)
			text_.setText(value);
		else if (defaultValue != null) {
			String d = PropertyUtil.getPropertyType(property_) instanceof com.ibm.propertygroup.spi.BasePropertyType
					? ((com.ibm.propertygroup.spi.BasePropertyType) PropertyUtil.getPropertyType(property_)).toString(defaultValue)
					: defaultValue.toString();
			text_.setText(d);
			if (PropertyUtil.isRequired(property_)) {
				setValue(d);
				if (getValue() == null && status_ != IStatus.OK) {
					errorMessage_ = null;
					status_ = IStatus.OK;
				}
			}
		} else
			text_.setText(""); //$NON-NLS-1$
		addModificationListner();
	}

	/** Puts a value into the text field (as if typed), so it reaches the property. */
	public void setStringToSWTControl(String value) {
		if (text_ != null && !text_.isDisposed())
			text_.setText(value == null ? "" : value); //$NON-NLS-1$
		if (listenerType_ == LISTENER_TYPE_FOCUS)
			applyWidgetValue();
	}

	public String getWidgetValue() {
		return text_ == null || text_.isDisposed() ? null : text_.getText();
	}

	public void setWidgetValue(String newValue) {
		if (text_ != null && !text_.isDisposed())
			text_.setText(newValue == null ? "" : newValue); //$NON-NLS-1$
	}

	public void update(int propertyChangeType) {
		if (text_ == null || text_.isDisposed())
			return;
		switch (propertyChangeType) {
		case PropertyChangeEvent.PROPERTY_VALUE_CHANGE: {
			String newValue = getValueAsString();
			String shown = text_.getText();
			if (newValue == null ? shown.length() == 0 : newValue.equals(shown))
				return;
			removeModificationListner();
			text_.setText(newValue == null ? "" : newValue); //$NON-NLS-1$
			addModificationListner();
			break;
		}
		case PropertyChangeEvent.PROPERTY_ENABLEMENT_CHANGE:
		case PropertyChangeEvent.PROPERTY_READONLY_CHANGE:
			setEnabled(!PropertyUtil.isReadOnly(property_) && isEnabled());
			break;
		default:
			break;
		}
	}

	public Text getText() {
		return text_;
	}

	public Label getLabel() {
		return label_;
	}

	public PropertyUIWidgetTextContentAssist getContentAssist() {
		return contentAssist_;
	}

	public void addSuggestion(String suggestion) {
		if (contentAssist_ != null)
			contentAssist_.addSuggestion(suggestion);
	}

	public void setSuggestions(List<String> suggestions) {
		if (contentAssist_ != null)
			contentAssist_.setSuggestions(suggestions);
	}

	public void sortSuggestions() {
		if (contentAssist_ != null)
			contentAssist_.sortSuggestions();
	}

	public void setColumnNo(int newValue) {
		columnNo_ = newValue;
	}

	protected ArrayList<Control> getUIControlList() {
		ArrayList<Control> controls = new ArrayList<Control>(3);
		if (label_ != null)
			controls.add(label_);
		if (text_ != null)
			controls.add(text_);
		return controls;
	}

	public Control[] getUIControls() {
		ArrayList<Control> l = getUIControlList();
		return l.toArray(new Control[l.size()]);
	}

	public Control getDefaultFocusControl() {
		return text_;
	}

	public Control[] getWidgetLabelControls() {
		return label_ == null ? new Control[0] : new Control[] { label_ };
	}

	public void changeColumnNumber(int newNumber) {
		if (newNumber - 1 == columnNo_ || text_ == null)
			return;
		columnNo_ = newNumber - 1;
		((GridData) text_.getLayoutData()).horizontalSpan = Math.max(1, getTextHorizontalSpan());
	}
}
