// Stand-in for the WTP J2EE connector (JCA 1.0/1.5) descriptor model (host program): <resourceadapter>.
// A JCA 1.0 adapter names its managed connection factory here; a 1.5 adapter in its outbound part.
package org.eclipse.jst.j2ee.jca;

public class ResourceAdapter {

	private String managedConnectionFactoryClass;
	private String resourceAdapterClass;
	private OutboundResourceAdapter outboundResourceAdapter;

	public String getManagedConnectionFactoryClass() {
		return managedConnectionFactoryClass;
	}

	public void setManagedConnectionFactoryClass(String value) {
		managedConnectionFactoryClass = value;
	}

	public String getResourceAdapterClass() {
		return resourceAdapterClass;
	}

	public void setResourceAdapterClass(String value) {
		resourceAdapterClass = value;
	}

	public OutboundResourceAdapter getOutboundResourceAdapter() {
		return outboundResourceAdapter;
	}

	public void setOutboundResourceAdapter(OutboundResourceAdapter value) {
		outboundResourceAdapter = value;
	}

	private final java.util.List configProperties = new java.util.ArrayList();

	/** List of ConfigProperty: the adapter's own (JCA 1.5) or its managed connection factory's (JCA 1.0). */
	public java.util.List getConfigProperties() {
		return configProperties;
	}
}
