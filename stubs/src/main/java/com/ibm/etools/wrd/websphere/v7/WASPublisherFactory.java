// Stand-in for the WebSphere rapid-deployment publisher (host program, com.ibm.etools.wrd.websphere.v7): the
// publisher for WebSphere Application Server v7.0 server stand-ins.
package com.ibm.etools.wrd.websphere.v7;

import com.ibm.etools.wrd.websphere.core.WASPublisher;

public class WASPublisherFactory {

	public static WASPublisher getPublisher() {
		return new WASPublisher("70"); //$NON-NLS-1$
	}
}
