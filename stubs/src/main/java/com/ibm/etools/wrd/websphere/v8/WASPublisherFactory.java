// Stand-in for the WebSphere rapid-deployment publisher (host program, com.ibm.etools.wrd.websphere.v8): the
// publisher for WebSphere Application Server v8.0 server stand-ins.
package com.ibm.etools.wrd.websphere.v8;

import com.ibm.etools.wrd.websphere.core.WASPublisher;

public class WASPublisherFactory {

	public static WASPublisher getPublisher() {
		return new WASPublisher("80"); //$NON-NLS-1$
	}
}
