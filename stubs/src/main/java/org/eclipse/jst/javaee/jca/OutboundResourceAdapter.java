// Stand-in for the WTP Java EE connector (JCA 1.6+) descriptor model (host program): <outbound-resourceadapter>.
package org.eclipse.jst.javaee.jca;

import java.util.ArrayList;
import java.util.List;

public class OutboundResourceAdapter {

	private final List<ConnectionDefinition> connectionDefinition = new ArrayList<ConnectionDefinition>();

	public List<ConnectionDefinition> getConnectionDefinition() {
		return connectionDefinition;
	}
}
