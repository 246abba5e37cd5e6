/*
 * Hands a resource adapter archive path to the WebSphere publisher, which adds it to the given
 * server, reporting through the supplied monitor.
 */
package com.ibm.j2c.ui.internal.jobs.rardeploy.v61;

import com.ibm.etools.wrd.websphere.core.WASPublisher;
import com.ibm.etools.wrd.websphere.v61.WASPublisherFactory;
import com.ibm.j2c.rar.operations.jmx.internal.model.RarPublish;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.server.core.IServer;

public class RarPublisher extends RarPublish {

	public void publishRar(String sPath, IServer server, IProgressMonitor localMonitor) {
		
		// A null path skips publishing entirely, so no publisher is fetched.
		if (sPath != null ) {
		    WASPublisher publ = WASPublisherFactory.getPublisher();
		    // The publisher receives the server's id rather than the server object.
		    publ.addResourceAdapter(
		    		server.getId(), 
		    		sPath, localMonitor);
		}
	}

}
