// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.internal.properties): the definition
// properties of an operation of an EMD discovery service (group "DetailsPropertyGroup" with the definition
// name and the input and output data type bindings).
package com.ibm.adapter.emd.internal.properties;

import org.eclipse.core.runtime.CoreException;

import com.ibm.propertygroup.spi.BasePropertyGroup;

public class OperationDetailsPropertyGroup extends BasePropertyGroup {
	public OperationDetailsPropertyGroup(String name, String displayName, String description) throws CoreException {
		super(name, displayName, description);
	}
}
