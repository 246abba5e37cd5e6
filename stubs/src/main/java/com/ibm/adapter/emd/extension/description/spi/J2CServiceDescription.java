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

	private InboundEventDescription inboundEventDescription;

	/** Replaces the data kept per function on its exposed inputs (e.g. key "editDelta" for edited methods). */
	public void setFunctionExposedInputs(java.util.Map inputs) {
		functionExposedInputs.clear();
		if (inputs != null)
			functionExposedInputs.putAll(inputs);
	}

	public InboundEventDescription createInboundEventDescription() {
		return new InboundEventDescription();
	}

	public InboundEventDescription getInboundEventDescription() {
		return inboundEventDescription;
	}

	public void setInboundEventDescription(InboundEventDescription description) {
		inboundEventDescription = description;
	}

	/** How an inbound (event) bean reaches its JMS destination: admin objects, naming provider and authentication. */
	public static class InboundEventDescription {
		private JMSAdminObjects adminObjects;
		private NamingProviderURL namingProviderURL;
		private JMSConnectionAuthentication authentication;

		public JMSAdminObjects createJMSAdminObjects() {
			return new JMSAdminObjects();
		}

		public JMSAdminObjects getJMSAdminObjects() {
			return adminObjects;
		}

		public void setJMSAdminObjects(JMSAdminObjects adminObjects) {
			this.adminObjects = adminObjects;
		}

		public NamingProviderURL createNamingProviderURL() {
			return new NamingProviderURL();
		}

		public NamingProviderURL getNamingProviderURL() {
			return namingProviderURL;
		}

		public void setNamingProviderURL(NamingProviderURL url) {
			namingProviderURL = url;
		}

		public JMSConnectionAuthentication createJMSConnectionAuthentication() {
			return new JMSConnectionAuthentication();
		}

		public JMSConnectionAuthentication getJMSConnectionAuthentication() {
			return authentication;
		}

		public void setJMSConnectionAuthentication(JMSConnectionAuthentication authentication) {
			this.authentication = authentication;
		}

		public static class JMSAdminObjects {
			private String connectionFactoryJNDIName;
			private String destinationJNDIName;

			public String getConnectionFactoryJNDIName() {
				return connectionFactoryJNDIName;
			}

			public void setConnectionFactoryJNDIName(String name) {
				connectionFactoryJNDIName = name;
			}

			public String getDestinationJNDIName() {
				return destinationJNDIName;
			}

			public void setDestinationJNDIName(String name) {
				destinationJNDIName = name;
			}
		}

		public static class NamingProviderURL {
			private String host;
			private String port;

			public String getHost() {
				return host;
			}

			public void setHost(String host) {
				this.host = host;
			}

			public String getPort() {
				return port;
			}

			public void setPort(String port) {
				this.port = port;
			}
		}

		public static class JMSConnectionAuthentication {
			private String clientName;
			private String clientPassword;

			public String getClientName() {
				return clientName;
			}

			public void setClientName(String name) {
				clientName = name;
			}

			public String getClientPassword() {
				return clientPassword;
			}

			public void setClientPassword(String password) {
				clientPassword = password;
			}
		}
	}
}
