// Stand-in for the J2C bean writer (com.ibm.adapter.j2c.codegen.writer.properties): the writer's inbound connection
// properties (first the activation spec class, then the JNDI name), holding the inbound service description.
package com.ibm.adapter.j2c.codegen.writer.properties;

import org.eclipse.core.runtime.CoreException;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.propertygroup.spi.BasePropertyGroup;

public class InboundConnectionPropertyGroup extends BasePropertyGroup {
	private final J2CServiceDescription serviceDescription;

	public InboundConnectionPropertyGroup(String name, String displayName, String description, J2CServiceDescription serviceDescription)
			throws CoreException {
		super(name, displayName, description);
		this.serviceDescription = serviceDescription;
	}

	public J2CServiceDescription getServiceDescriptionWrapper() {
		return serviceDescription;
	}
}
