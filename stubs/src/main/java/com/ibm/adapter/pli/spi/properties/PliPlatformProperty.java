// Stand-in for the PL/I discovery agent's platform option (com.ibm.adapter.pli, a separate plug-in not in this
// project): the platform a PL/I program runs on, one of Win32, AIX and z/OS.
package com.ibm.adapter.pli.spi.properties;

import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

public class PliPlatformProperty extends BaseSingleValuedProperty {

	public PliPlatformProperty() throws CoreException {
		super("Platform", "Platform", "The platform the PL/I program runs on.", String.class, null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		setValidValues(new String[] { "Win32", "AIX", "z/OS" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		setDefaultValue("z/OS"); //$NON-NLS-1$
	}
}
