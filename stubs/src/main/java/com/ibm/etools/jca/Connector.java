// Stand-in for the older IDE's connector descriptor model (host program, com.ibm.etools.jca): the
// <connector> of ra.xml, built from the WTP descriptor model stand-in. getVersion is the adapter's own
// version, getVersionID the JCA version (10, 15, 16 ...).
package com.ibm.etools.jca;

public class Connector {

	private final com.ibm.adapter.j2ca.Connector connector;

	/** model: an org.eclipse.jst.j2ee.jca.Connector or org.eclipse.jst.javaee.jca.Connector. */
	public Connector(Object model) {
		if (model instanceof org.eclipse.jst.j2ee.jca.Connector)
			connector = new com.ibm.adapter.j2ca.Connector((org.eclipse.jst.j2ee.jca.Connector) model);
		else
			connector = new com.ibm.adapter.j2ca.Connector((org.eclipse.jst.javaee.jca.Connector) model);
	}

	public String getEisType() {
		return connector.getEisType();
	}

	public String getVendorName() {
		return connector.getVendorName();
	}

	public String getVersion() {
		return connector.getVersion();
	}

	public String getDisplayName() {
		return connector.getDisplayName();
	}

	public int getVersionID() {
		String spec = connector.getSpecVersion();
		try {
			return Math.round(Float.parseFloat(spec) * 10);
		} catch (RuntimeException e) {
			return 10;
		}
	}
}
