// Stand-in for the WTP Java EE connector (JCA 1.6+) descriptor model (host program): <connection-definition>.
package org.eclipse.jst.javaee.jca;

public class ConnectionDefinition {

	private String managedconnectionfactoryClass;
	private String connectionfactoryInterface;

	public String getManagedconnectionfactoryClass() {
		return managedconnectionfactoryClass;
	}

	public void setManagedconnectionfactoryClass(String value) {
		managedconnectionfactoryClass = value;
	}

	public String getConnectionfactoryInterface() {
		return connectionfactoryInterface;
	}

	public void setConnectionfactoryInterface(String value) {
		connectionfactoryInterface = value;
	}

	/**
	 * Plain ArrayList in this stub, with none of the EMF containment that WTP's model has.
	 */
	private final java.util.List<ConfigProperty> configProperty = new java.util.ArrayList<ConfigProperty>();

	public java.util.List<ConfigProperty> getConfigProperty() {
		return configProperty;
	}
}
