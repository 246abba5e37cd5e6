// Stand-in for the WTP J2EE connector (JCA 1.5) descriptor model (host program): <connection-definition>.
package org.eclipse.jst.j2ee.jca;

public class ConnectionDefinition {

	private String managedConnectionFactoryClass;
	private String connectionFactoryInterface;

	public String getManagedConnectionFactoryClass() {
		return managedConnectionFactoryClass;
	}

	public void setManagedConnectionFactoryClass(String value) {
		managedConnectionFactoryClass = value;
	}

	public String getConnectionFactoryInterface() {
		return connectionFactoryInterface;
	}

	public void setConnectionFactoryInterface(String value) {
		connectionFactoryInterface = value;
	}

	private final java.util.List configProperties = new java.util.ArrayList();

	/** List of ConfigProperty of the managed connection factory. */
	public java.util.List getConfigProperties() {
		return configProperties;
	}
}
