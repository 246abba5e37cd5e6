/*
 * Publishes a resource adapter archive by passing its path and the target server's id to the
 * publisher from WASPublisherFactory.
 */
package com.ibm.j2c.ui.internal.jobs.rardeploy.v7;

import com.ibm.etools.wrd.websphere.core.WASPublisher;
import com.ibm.etools.wrd.websphere.v7.WASPublisherFactory;
import com.ibm.j2c.rar.operations.jmx.internal.model.RarPublish;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.server.core.IServer;

public class RarPublisher extends RarPublish {
	
	@Override
	public void publishRar(String sPath, IServer server, IProgressMonitor localMonitor) {
		// A null path does nothing, with no error and no progress reported.
		if (sPath != null) {
			WASPublisher publ = WASPublisherFactory.getPublisher();
			publ.addResourceAdapter(server.getId(), sPath, localMonitor);
		}
	}
}
