package com.ibm.j2c.ui.internal.jobs.rardeploy.v6;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the WebSphere v6 RAR deployment plug-in. Its state location holds the resource adapter
 * archives exported for publishing (DeployFilesJob).
 */
public class RardeployV6Plugin extends Plugin {

	private static RardeployV6Plugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static RardeployV6Plugin getDefault() {
		return plugin;
	}
}
