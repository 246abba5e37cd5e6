package com.ibm.j2c.ui.internal.jobs.rardeploy.v8;

import com.ibm.adapter.j2ca.spi.util.WASRuntimeUtil;
import com.ibm.etools.wrd.websphere.core.WASPublisher;
import com.ibm.etools.wrd.websphere.v8.WASPublisherFactory;
import com.ibm.j2c.rar.operations.jmx.internal.model.RarPublish;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.server.core.IServer;

public class RarPublisher extends RarPublish {

	/**
	 * This method accepts an rar file and an IServer instance and an
	 * IProgressMonitor and deploys the rar file on the specified server if it
	 * is a WebSphere v8.0 or v8.5 server. The Monitor is passed on to the
	 * publisher to track progress of the deploy task.
	 * 
	 * @param rarPath
	 *            absolute path of the rar file to be deployed.
	 * @param serverInstance
	 *            the server to deploy to.
	 * @param localmonitor
	 *            the progress monitor.
	 */
	public void publishRar(String rarPath,
			IServer serverInstance, 
			IProgressMonitor localmonitor){
		// A null path returns silently without deploying.
		if (rarPath != null) {
			WASPublisher publ = null;
			
			if (WASRuntimeUtil.isWASv80Server(serverInstance)) {
				publ = WASPublisherFactory.getPublisher();
				
				
			} else if (WASRuntimeUtil.isWASv85Server(serverInstance)) {
				// Fully qualified because the imported v8 WASPublisherFactory has the same simple
				// name.
				publ = com.ibm.etools.wrd.websphere.v85.WASPublisherFactory.getPublisher();
			}
			
			// Servers that are neither v8.0 nor v8.5 leave publ null, so nothing is deployed and
			// no error is reported.
			if (publ != null) {
				publ.addResourceAdapter(serverInstance.getId(), rarPath, localmonitor);
			}
			
		}

	}
}
