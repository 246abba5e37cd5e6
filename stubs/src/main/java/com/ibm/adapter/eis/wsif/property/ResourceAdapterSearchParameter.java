// Stand-in for the EIS import service (com.ibm.adapter.eis.wsif, an outside plug-in): the search text an EIS
// discovery agent's query filters the EIS metadata by.
package com.ibm.adapter.eis.wsif.property;

import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

public class ResourceAdapterSearchParameter extends BaseSingleValuedProperty implements ISingleValuedProperty {

	public ResourceAdapterSearchParameter(String name, String displayName, String description, BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, String.class, parent);
	}

	public void setValue(String value) throws CoreException {
		setValue((Object) value);
	}
}
