// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.widgets;

import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;

/** A widget for one property (single or multi-valued): reads and writes the property's value. */
public class PropertyUIWidgetProperty extends PropertyUIWidget implements FocusListener {

	public PropertyUIWidgetProperty(IProperty property, IPropertyUIWidgetFactory factory) {
		super(property, factory);
	}

	public void createControl(org.eclipse.swt.widgets.Composite parent) {
	}

	public String getWidgetValue() {
		return null;
	}

	public void setWidgetValue(String newValue) {
	}

	public Control[] getUIControls() {
		return new Control[0];
	}

	public Object getValue() {
		return PropertyUtil.getValue(property_);
	}

	public String getValueAsString() {
		return PropertyUtil.getValueAsString(property_);
	}

	public Object getDefaultValue() {
		return PropertyUtil.getDefaultValue(property_);
	}

	/** The valid values (never null). */
	public Object[] getValidValues() {
		Object[] v = PropertyUtil.getValidValues(property_);
		return v == null ? new Object[0] : v;
	}

	public String[] getValidValuesAsStrings() {
		String[] v = PropertyUtil.getValidValuesAsStrings(property_);
		return v == null ? new String[0] : v;
	}

	public boolean isEnabled() {
		return PropertyUtil.isEnabled(property_);
	}

	/** Sets the property from the widget's text; an empty text unsets it. The outcome becomes the widget's status. */
	public void setValue(String newValue) {
		settingValue_ = true;
		try {
			if (newValue == null || newValue.length() < 1) {
				if (PropertyHelper.isSingleValuedProperty(property_))
					((ISingleValuedProperty) property_).setValue(null);
				else
					((IProperty) property_).unSet();
			} else if (PropertyHelper.isSingleValuedProperty(property_))
				((ISingleValuedProperty) property_).setValueAsString(newValue);
			else if (PropertyHelper.isMultiValuedProperty(property_)) {
				IMultiValuedProperty mp = (IMultiValuedProperty) property_;
				String[] parts = newValue.split(","); //$NON-NLS-1$
				for (int i = 0; i < parts.length; i++)
					parts[i] = parts[i].trim();
				mp.setValuesAsStrings(parts);
			}
			errorMessage_ = null;
			status_ = IStatus.OK;
		} catch (CoreException ie) {
			IStatus status = ie.getStatus();
			errorMessage_ = status.getMessage();
			status_ = status.getSeverity();
		} catch (Exception e) {
			errorMessage_ = e.getMessage();
			if (errorMessage_ == null || errorMessage_.length() < 1)
				errorMessage_ = e.toString();
			status_ = IStatus.ERROR;
		} finally {
			settingValue_ = false;
		}
	}

	/** Sets the property to a value object (e.g. one of its valid values). */
	public void setValue(Object newValue) {
		if (newValue == null || newValue instanceof String) {
			setValue((String) newValue);
			return;
		}
		settingValue_ = true;
		try {
			if (PropertyHelper.isSingleValuedProperty(property_))
				((ISingleValuedProperty) property_).setValue(newValue);
			else if (PropertyHelper.isMultiValuedProperty(property_))
				((IMultiValuedProperty) property_).setValues(newValue instanceof Object[] ? (Object[]) newValue : new Object[] { newValue });
			errorMessage_ = null;
			status_ = IStatus.OK;
		} catch (CoreException ie) {
			errorMessage_ = ie.getStatus().getMessage();
			status_ = ie.getStatus().getSeverity();
		} finally {
			settingValue_ = false;
		}
	}

	/** Applies the widget's value to the property and tells the listeners the old and new value as text (a file's path). */
	protected void applyWidgetValue() {
		String old = getValueAsString();
		setValue(getWidgetValue());
		firePropertyUIChange(old, getValueAsString());
		firePropertyUIStatusChanged();
	}

	public void handleEvent(Event event) {
		if (event.type == SWT.Modify || event.type == SWT.Selection || event.type == SWT.DefaultSelection)
			applyWidgetValue();
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		applyWidgetValue();
	}

	/** Listens to the control's edits: on each modification, or on focus loss for listener type 1. */
	protected void addModificationListner(Control control, int eventType) {
		if (control == null || control.isDisposed())
			return;
		if (listenerType_ == LISTENER_TYPE_FOCUS && eventType == SWT.Modify)
			control.addFocusListener(this);
		else
			control.addListener(eventType, this);
	}

	protected void removeModificationListner(Control control, int eventType) {
		if (control == null || control.isDisposed())
			return;
		control.removeFocusListener(this);
		control.removeListener(eventType, this);
	}

	/** Shows the description as the control's tool tip. */
	protected void addHoverManager(Control control, String description) {
		if (control != null && !control.isDisposed() && description != null && description.length() > 0)
			control.setToolTipText(description);
	}
}
