// Stand-in for the WTP J2EE connector (JCA 1.5) descriptor model (host program): <outbound-resourceadapter>.
package org.eclipse.jst.j2ee.jca;

import java.util.ArrayList;
import java.util.List;

public class OutboundResourceAdapter {

	private final List connectionDefinitions = new ArrayList();

	/** List of ConnectionDefinition. */
	public List getConnectionDefinitions() {
		return connectionDefinitions;
	}
}
