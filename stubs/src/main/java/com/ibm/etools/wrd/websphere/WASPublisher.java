// Stand-in for the WebSphere rapid-deployment publisher of the v6 tools (host program,
// com.ibm.etools.wrd.websphere): the core publisher (com.ibm.etools.wrd.websphere.core.WASPublisher) for
// WebSphere v6.0 server stand-ins, which it finds by id or name.
package com.ibm.etools.wrd.websphere;

public class WASPublisher extends com.ibm.etools.wrd.websphere.core.WASPublisher {

	public WASPublisher() {
		super("60"); //$NON-NLS-1$
	}
}
