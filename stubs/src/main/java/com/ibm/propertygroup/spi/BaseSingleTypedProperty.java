// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IPropertyType;
import com.ibm.propertygroup.ISingleTypedProperty;
import com.ibm.propertygroup.PropertyChangeEvent;

import org.eclipse.core.runtime.CoreException;

/** A property whose values all have one type (value class, default, valid values). */
public abstract class BaseSingleTypedProperty extends BaseProperty implements ISingleTypedProperty {
	protected BasePropertyType propertyType;

	protected BaseSingleTypedProperty(String name, String displayName, String description,
			@SuppressWarnings("rawtypes") Class type, BasePropertyGroup parentGroup) throws CoreException {
		super(name, displayName, description, parentGroup);
		propertyType = new BasePropertyType(type);
	}

	public IPropertyType getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(BasePropertyType type) {
		this.propertyType = type;
	}

	/** Sets the default; a value that cannot be converted to the type is kept as given. */
	public void setDefaultValue(Object value) {
		Object old = propertyType.getDefaultValue();
		try {
			propertyType.setDefaultValue(value);
		} catch (CoreException e) {
			propertyType.defaultValue = value;
		}
		if (old == null ? value != null : !old.equals(value))
			propertyChanges.firePropertyChange(old, value, PropertyChangeEvent.PROPERTY_DEFAULT_VALUE_CHANGE);
	}

	public Object[] getValidValues() {
		return propertyType.getValidValues();
	}

	public String[] getValidValuesAsStrings() {
		return propertyType.getValidValuesAsStrings();
	}

	public void setReadOnly(boolean readOnly) {
		propertyType.setReadOnly(readOnly);
		super.setReadOnly(readOnly);
	}

	public void setValidValues(Object[] validValues) throws CoreException {
		propertyType.setValidValues(validValues, propertyChanges);
	}

	public void setDefaultValueDerived(boolean derived) {
		propertyType.setDefaultValueDerived(derived);
	}

	public void setValidValuesEditable(boolean editable) {
		propertyType.setValidValuesEditable(editable);
	}

	public void setSensitive(boolean sensitive) {
		propertyType.setSensitive(sensitive);
	}

	public Object clone() throws CloneNotSupportedException {
		BaseSingleTypedProperty copy = (BaseSingleTypedProperty) super.clone();
		copy.propertyType = (BasePropertyType) propertyType.clone();
		return copy;
	}

	/** Asks the veto listeners; a refusal becomes the validation message and a CoreException. */
	protected void checkVeto(Object oldValue, Object newValue, int type) throws CoreException {
		try {
			propertyChanges.fireVetoableChange(new com.ibm.propertygroup.api.PropertyChangeEvent(this, oldValue, newValue, type));
		} catch (PropertyVetoException e) {
			validationMessage = e.getMessage();
			throw new CoreException(BasePropertyType.error(e.getMessage(), e));
		}
	}
}
