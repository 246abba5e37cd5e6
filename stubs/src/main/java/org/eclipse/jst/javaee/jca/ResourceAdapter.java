// Stand-in for the WTP Java EE connector (JCA 1.6+) descriptor model (host program): <resourceadapter>.
package org.eclipse.jst.javaee.jca;

public class ResourceAdapter {

	private String resourceadapterClass;
	private OutboundResourceAdapter outboundResourceadapter;

	public String getResourceadapterClass() {
		return resourceadapterClass;
	}

	public void setResourceadapterClass(String value) {
		resourceadapterClass = value;
	}

	public OutboundResourceAdapter getOutboundResourceadapter() {
		return outboundResourceadapter;
	}

	public void setOutboundResourceadapter(OutboundResourceAdapter value) {
		outboundResourceadapter = value;
	}
}
