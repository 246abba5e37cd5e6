// Stand-in for the WebSphere rapid-deployment publisher (host program, com.ibm.etools.wrd.websphere.v61): the
// publisher for WebSphere Application Server v6.1 server stand-ins.
package com.ibm.etools.wrd.websphere.v61;

import com.ibm.etools.wrd.websphere.core.WASPublisher;

public class WASPublisherFactory {

	public static WASPublisher getPublisher() {
		return new WASPublisher("61"); //$NON-NLS-1$
	}
}
