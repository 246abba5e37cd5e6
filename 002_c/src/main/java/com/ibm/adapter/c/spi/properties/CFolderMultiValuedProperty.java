package com.ibm.adapter.c.spi.properties;

import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.IVetoableChangeListener;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;

/**
 * Base of the C folder list option: the folders searched for #include files, passed to the
 * C importer as its include path.
 */
public class CFolderMultiValuedProperty extends BaseMultiValuedProperty
		implements IPropertyDescriptor, IVetoableChangeListener {

	/**
	 * The C importer load option this property sets.
	 */
	protected String cKey = "com.ibm.etools.c.C_INCLUDE_PATH"; //$NON-NLS-1$

	public CFolderMultiValuedProperty(String propertyName, String propertyDisplayName,
			String propertyDescription, BasePropertyGroup parentGroup) throws CoreException {
		super(propertyName, propertyDisplayName, propertyDescription, Object.class, parentGroup);
		addVetoablePropertyChangeListener(this);
	}

	public String getCKey() {
		return cKey;
	}

	public void vetoableChange(com.ibm.propertygroup.PropertyChangeEvent event) throws PropertyVetoException {
		vetoableChange(CBaseSingleValuedProperty.toOldEvent(event));
	}

	/**
	 * Called before a value is added; throws to refuse it. Refuses nothing here.
	 */
	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
	}
}
