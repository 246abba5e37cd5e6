package com.ibm.j2c.ui.internal.utilities;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.model.PropSet;

/**
 * Server deployment helpers of the older RAR deployment back-ends (033, 034): connection properties as
 * PropSets, module restart and RAR export.
 */
public class DeploymentUtils {

	/**
	 * Appends one PropSet per EMDUtil.BeanProperty to vec (a new Vector when vec is null) and returns it.
	 * A name missing from validPropNames is retried with its first letter's case flipped; entries are not
	 * required.
	 */
	public static Vector getProps(Iterator propIter, Vector vec, Hashtable validPropNames) {
		Vector res = vec == null ? new Vector() : vec;
		while (propIter.hasNext()) {
			EMDUtil.BeanProperty pDesc = (EMDUtil.BeanProperty) propIter.next();
			String pName = pDesc.getPropertyName();
			if (validPropNames.get(pName) == null && pName.length() > 0) {
				char c = pName.charAt(0);
				String reverseName = (Character.isLowerCase(c) ? Character.toUpperCase(c) : Character.toLowerCase(c)) + pName.substring(1);
				if (validPropNames.get(reverseName) != null)
					pName = reverseName;
			}
			Object oValue = pDesc.getPropertyValue();
			res.add(new PropSet(pName, pDesc.getPropertyType().getName(), oValue == null ? null : oValue.toString(), false));
		}
		return res;
	}

	/** Restarts the module on a started server that can control it; the restart's result is not awaited. */
	public static void restartModuleOnServer(IServer server, IModule module, IProgressMonitor monitor) {
		if (server == null || module == null || server.getServerState() != IServer.STATE_STARTED)
			return;
		IModule[] arrMod = new IModule[] { module };
		if (server.canControlModule(arrMod, monitor).isOK())
			server.restartModule(arrMod, new IServer.IOperationListener() {
				public void done(IStatus result) {
				}
			});
	}

	/** Exports the connector project as a RAR file at path. */
	public static void exportRarFile(IProject connectorProject, String path, IProgressMonitor monitor) {
		ResourceUtils.exportRarFile(connectorProject, path, monitor);
	}
}
