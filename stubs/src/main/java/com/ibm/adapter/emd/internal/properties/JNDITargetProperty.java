// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.internal.properties): the JNDI lookup name
// property of the J2C bean writer's connection properties (its parent group holds the service description).
package com.ibm.adapter.emd.internal.properties;

import org.eclipse.core.runtime.CoreException;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

public class JNDITargetProperty extends BaseSingleValuedProperty {
	public JNDITargetProperty(String name, String displayName, String description, BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, String.class, parent);
	}
}
