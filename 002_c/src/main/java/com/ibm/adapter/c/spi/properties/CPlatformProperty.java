/*
 * Defines the Platform option. It has five localized valid values, defaults to the OS390 value,
 * and takes a value saved in the C preferences under cKey when one exists. Setup errors go into
 * envStatus. CDiscoveryAgentPropertyGroup registers PackLevel, SizeOfLongDouble and StringEncoding
 * as listeners of this option. Its own listener methods are empty, so it follows no option and
 * accepts every change.
 */
package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The platform the C program is compiled for. The other C options take their defaults from it.
 */
public class CPlatformProperty extends CBaseSingleValuedProperty {

	public CPlatformProperty() throws CoreException {
		super("Platform", //$NON-NLS-1$
				Messages.getString("PLATFORM_DISPLAY_NAME"), //$NON-NLS-1$
				Messages.getString("PLATFORM_DESCRIPTION")); //$NON-NLS-1$
		try {
			cKey = "com.ibm.etools.c.C_PLATFORM"; //$NON-NLS-1$
			setValidValues(new String[] { Messages.getString("PLATFORM_OS390_VALUE"), //$NON-NLS-1$
					Messages.getString("PLATFORM_WIN_ICC_VALUE"), //$NON-NLS-1$
					Messages.getString("PLATFORM_WIN_MSVC_VALUE"), //$NON-NLS-1$
					Messages.getString("PLATFORM_AIX_GCC_VALUE"), //$NON-NLS-1$
					Messages.getString("PLATFORM_AIX_XLC_VALUE") }); //$NON-NLS-1$
			setDefaultValue(Messages.getString("PLATFORM_OS390_VALUE")); //$NON-NLS-1$
			// Has to follow the cKey assignment, because the preference lookup uses cKey.
			setValue();
			addVetoablePropertyChangeListener(this);
		} catch (CoreException ce) {
			// The property stays usable, and the error is kept here for later inspection.
			envStatus = new Status(IStatus.ERROR, this.getClass().getName(), 4, ce.getMessage(), ce);
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
	}

	public void doVetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
	}
}
