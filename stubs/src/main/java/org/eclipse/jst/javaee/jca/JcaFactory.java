// Stand-in for the WTP Java EE connector (JCA 1.6+) descriptor model (host program): factory of its elements.
package org.eclipse.jst.javaee.jca;

public class JcaFactory {

	public static final JcaFactory eINSTANCE = new JcaFactory();

	public Connector createConnector() {
		return new Connector();
	}

	public ResourceAdapter createResourceAdapter() {
		return new ResourceAdapter();
	}

	public OutboundResourceAdapter createOutboundResourceAdapter() {
		return new OutboundResourceAdapter();
	}

	public ConnectionDefinition createConnectionDefinition() {
		return new ConnectionDefinition();
	}

	public ConfigProperty createConfigProperty() {
		return new ConfigProperty();
	}
}
