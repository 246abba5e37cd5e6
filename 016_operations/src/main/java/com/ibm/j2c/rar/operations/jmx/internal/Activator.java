package com.ibm.j2c.rar.operations.jmx.internal;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the com.ibm.j2c.rar.operations.jmx plug-in. Its state location holds the resource
 * adapter archives exported for publishing (JmxUtils.publishRAR).
 */
public class Activator extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.j2c.rar.operations.jmx"; //$NON-NLS-1$

	private static Activator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}
}
