/*
 * A single-valued String property for the platform a COBOL program runs on, with its name, display
 * name and description taken from the message resource, three allowed values and a default of
 * z/OS. It is built with no parent group, so whoever uses it must add it to a group, as
 * CobolSearchTree does.
 */
package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.adapter.cobol.ICobolConstants;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * The platform the COBOL program runs on.
 */
public class CobolPlatformProperty extends BaseSingleValuedProperty implements ISingleValuedProperty {

	public CobolPlatformProperty() throws CoreException {
		super(CobolMessageResource.Instance().getString(CobolMessageResource.PLATFORM_PROP_NAME),
				CobolMessageResource.Instance().getString(CobolMessageResource.PLATFORM_PROP_DISPLAY_NAME),
				CobolMessageResource.Instance().getString(CobolMessageResource.PLATFORM_PROP_DESC),
				String.class, null);
		// Values outside these three are not among the valid values.
		setValidValues(new String[] { ICobolConstants.PLATFORM_WIN32, ICobolConstants.PLATFORM_AIX,
				ICobolConstants.PLATFORM_ZOS });
		setDefaultValue(ICobolConstants.PLATFORM_ZOS);
	}
}
