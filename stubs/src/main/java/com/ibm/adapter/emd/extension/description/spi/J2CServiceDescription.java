// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description.spi): what a J2C bean is generated from: the
// service description, the resource adapter, the JNDI name of the connection factory and the JAAS alias.
package com.ibm.adapter.emd.extension.description.spi;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

public class J2CServiceDescription {
	private commonj.connector.metadata.description.ServiceDescription serviceDescription;
	private IResourceAdapterDescriptor resourceAdapterDescriptor;
	private String jndiLookupName;
	private String jaasAlias;
	private final java.util.Map functionExposedInputs = new java.util.HashMap();
	private final java.util.Map functionExposedOutputs = new java.util.HashMap();

	public commonj.connector.metadata.description.ServiceDescription getServiceDescription() {
		return serviceDescription;
	}

	public void setServiceDescription(commonj.connector.metadata.description.ServiceDescription serviceDescription) {
		this.serviceDescription = serviceDescription;
	}

	public IResourceAdapterDescriptor getResourceAdapterDescriptor() {
		return resourceAdapterDescriptor;
	}

	public void setResourceAdapterDescriptor(IResourceAdapterDescriptor descriptor) {
		resourceAdapterDescriptor = descriptor;
	}

	public String getJNDILookupName() {
		return jndiLookupName;
	}

	public void setJNDILookupName(String name) {
		jndiLookupName = name;
	}

	public String getJAASAlias() {
		return jaasAlias;
	}

	public void setJAASAlias(String alias) {
		jaasAlias = alias;
	}

	/** Data kept per function on its exposed inputs (e.g. the message format service flow of IMS). */
	public java.util.Map getFunctionExposedInputs() {
		return functionExposedInputs;
	}

	/** Data kept per function on its exposed outputs (e.g. key "MFSFlow"). */
	public java.util.Map getFunctionExposedOutputs() {
		return functionExposedOutputs;
	}
}
