// Stand-in for the WebSphere rapid-deployment publisher of the v6 tools (host program,
// com.ibm.etools.wrd.websphere): the publisher for WebSphere v6.0 server stand-ins.
package com.ibm.etools.wrd.websphere;

public class WASPublisherFactory {

	public static WASPublisher getPublisher() {
		return new WASPublisher();
	}
}
