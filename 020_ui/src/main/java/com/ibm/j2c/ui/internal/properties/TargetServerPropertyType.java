package com.ibm.j2c.ui.internal.properties;

import com.ibm.propertygroup.spi.BasePropertyType;
import com.ibm.propertygroup.spi.PropertyChangeSupport;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Property type for the runtime target based on the default implementation replacing the valid values strings with the
 * appropriated labels.
 */
public class TargetServerPropertyType extends BasePropertyType {
    /**
     * Constructor.
     * 
     * @param aValueClass
     */
    public TargetServerPropertyType(@SuppressWarnings("rawtypes")
    Class aValueClass) throws CoreException {
        super(aValueClass);
    }

    @Override
    public void setValidValues(Object[] newValidValues, PropertyChangeSupport changes) throws CoreException {
        // The labels are filled after the superclass call, so these are what validStringValues
        // holds afterwards.
        super.setValidValues(newValidValues, changes);
        // Use the localized runtime names as the string values
        validStringValues = new String[newValidValues.length];
        // Label i belongs to value i, so lookups by name find the matching runtime. Every entry
        // must be an IRuntime, or the cast throws ClassCastException.
        for (int i = 0; i < newValidValues.length; i++) {
            IRuntime val = (IRuntime) newValidValues[i];
            validStringValues[i] = val.getLocalizedName();
        }

    }
}
