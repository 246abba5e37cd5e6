// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.PropertyChangeEvent;

/** A property: set/unset, required, read-only, a validation message, and its parent group. */
public abstract class BaseProperty extends BasePropertyDescriptor implements IProperty {
	protected boolean required = false;
	protected boolean readOnly = false;
	protected boolean set = false;
	protected String validationMessage = null;

	protected BaseProperty(String name, String displayName, String description, BasePropertyGroup parentGroup) {
		super(name, displayName, description);
		this.parent = parentGroup;
		if (parentGroup != null)
			parentGroup.addProperty(this);
	}

	public boolean isSet() {
		return set;
	}

	public void unSet() {
		set = false;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		boolean old = this.readOnly;
		this.readOnly = readOnly;
		if (old != readOnly)
			propertyChanges.firePropertyChange(Boolean.valueOf(old), Boolean.valueOf(readOnly), PropertyChangeEvent.PROPERTY_READONLY_CHANGE);
	}

	/** Valid when no change was refused and a required property has a value. */
	public boolean isValid() {
		return getValidationMessage() == null;
	}

	public String getValidationMessage() {
		if (validationMessage != null)
			return validationMessage;
		if (required && !set)
			return "A value is required for " + getDisplayName() + "."; //$NON-NLS-1$ //$NON-NLS-2$
		return null;
	}

	public void setValidationMessage(String message) {
		this.validationMessage = message;
	}

	/** Marks the property valid, or invalid with the message to show. */
	public void setValid(boolean valid, String message) {
		this.validationMessage = valid ? null : (message != null ? message : ""); //$NON-NLS-1$
	}

}
