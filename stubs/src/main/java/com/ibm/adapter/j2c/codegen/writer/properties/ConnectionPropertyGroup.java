// Stand-in for the J2C bean writer (com.ibm.adapter.j2c.codegen.writer.properties): the writer's outbound connection
// properties, holding the service description whose connection they set and the managed connection factory's
// properties.
package com.ibm.adapter.j2c.codegen.writer.properties;

import org.eclipse.core.runtime.CoreException;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

public class ConnectionPropertyGroup extends BasePropertyGroup {
	private final J2CServiceDescription serviceDescription;
	private final IPropertyGroup connectionProperties;

	public ConnectionPropertyGroup(String name, String displayName, String description, J2CServiceDescription serviceDescription,
			IPropertyGroup connectionProperties) throws CoreException {
		super(name, displayName, description);
		this.serviceDescription = serviceDescription;
		this.connectionProperties = connectionProperties;
	}

	public J2CServiceDescription getJ2CServiceDescription() {
		return serviceDescription;
	}

	/** The managed connection factory's properties (an IBM property group over the EMD one). */
	public IPropertyGroup getConnectionPropertiesWrapper() {
		return connectionProperties;
	}
}
