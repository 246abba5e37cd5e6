// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.properties.wrapper): an IBM single
// valued property over an EMD (commonj) one.
package com.ibm.adapter.emd.properties.wrapper;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.PropertyType;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

public class SingleValuedPropertyWrapper extends BaseSingleValuedProperty implements PropertyChangeListener {
	private final SingleValuedProperty wrapped;
	private boolean updating;

	public SingleValuedPropertyWrapper(SingleValuedProperty property, BasePropertyGroup parent) throws CoreException {
		super(property.getName(), property.getDisplayName(), property.getDescription(), typeOf(property), parent);
		wrapped = property;
		PropertyType t = property.getPropertyType();
		if (t != null) {
			if (t.getDefaultValue() != null)
				setDefaultValue(t.getDefaultValue());
			if (t.getValidValues() != null)
				setValidValues(t.getValidValues());
			setValidValuesEditable(t.isValidValuesEditable());
			setSensitive(t.isSensitive());
			setReadOnly(t.isReadOnly());
			expert = t.isExpert();
			hidden = t.isHidden();
		}
		setRequired(property.isRequired());
		enabled = property.isEnabled();
		if (property.getValue() != null) {
			updating = true;
			try {
				super.setValue(property.getValue());
			} finally {
				updating = false;
			}
		}
		property.addPropertyChangeListener(this);
	}

	private static Class typeOf(SingleValuedProperty property) {
		PropertyType t = property.getPropertyType();
		return t == null || t.getType() == null ? String.class : JavaBeanPropertyGroup.wrapper(t.getType());
	}

	public SingleValuedProperty getWrappedProperty() {
		return wrapped;
	}

	public boolean isEnabled() {
		return wrapped.isEnabled();
	}

	public void setValue(Object newValue) throws CoreException {
		super.setValue(newValue);
		if (!updating) {
			updating = true;
			try {
				wrapped.setValue(getValue());
			} catch (MetadataException e) {
				// vetoed: this side keeps the value the EMD property kept
				if (wrapped.isSet())
					super.setValue(wrapped.getValue());
				else
					super.unSet();
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.adapter.emd", e.getMessage(), e));
			} finally {
				updating = false;
			}
		}
	}

	public void unSet() {
		super.unSet();
		if (!updating) {
			updating = true;
			try {
				wrapped.unSet();
			} finally {
				updating = false;
			}
		}
	}

	/** Changes made on the EMD side show on this property. */
	public void propertyChange(PropertyEvent event) {
		if (updating)
			return;
		updating = true;
		try {
			switch (event.getPropertyChangeType()) {
			case PropertyEvent.PROPERTY_VALUE_CHANGE:
				if (wrapped.isSet())
					super.setValue(wrapped.getValue());
				else
					super.unSet();
				break;
			case PropertyEvent.PROPERTY_ENABLE_CHANGE:
				boolean old = enabled;
				enabled = wrapped.isEnabled();
				if (old != enabled)
					propertyChanges.firePropertyEnablementChange(old, enabled);
				break;
			case PropertyEvent.PROPERTY_VALID_VALUES_CHANGE:
				setValidValues(wrapped.getValidValues());
				break;
			default:
				break;
			}
		} catch (CoreException e) {
			// a value the IBM type refuses stays on the EMD side only
		} finally {
			updating = false;
		}
	}
}
