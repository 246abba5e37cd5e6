// Stand-in for the WebSphere rapid-deployment publisher (host program, com.ibm.etools.wrd.websphere.v85): the
// publisher for WebSphere Application Server v8.5 server stand-ins.
package com.ibm.etools.wrd.websphere.v85;

import com.ibm.etools.wrd.websphere.core.WASPublisher;

public class WASPublisherFactory {

	public static WASPublisher getPublisher() {
		return new WASPublisher("85"); //$NON-NLS-1$
	}
}
