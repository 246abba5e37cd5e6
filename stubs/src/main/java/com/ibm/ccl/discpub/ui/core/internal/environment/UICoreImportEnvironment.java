// Stand-in for the discovery-wizard framework (com.ibm.ccl.discovery / com.ibm.ccl.discpub): a small working
// replacement with only the members its callers in the J2C tooling use.
package com.ibm.ccl.discpub.ui.core.internal.environment;

import com.ibm.adapter.framework.spi.Environment;

import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * The import environment of a discovery wizard: the progress monitor that agents and writers report to while the
 * wizard runs them, and the id of the plug-in that runs them.
 */
public class UICoreImportEnvironment extends Environment {

	protected String pluginId_;

	public UICoreImportEnvironment() {
		this(null);
	}

	public UICoreImportEnvironment(String pluginId) {
		super(null, Logger.getLogger(pluginId != null ? pluginId : "com.ibm.ccl.discpub.ui.core"));
		pluginId_ = pluginId;
	}

	public String getPluginId() {
		return pluginId_;
	}

	/** The monitor the next runs report to; null stands for a monitor that reports nowhere. */
	public void setProgressMonitor(IProgressMonitor monitor) {
		progressMonitor = monitor == null ? new NullProgressMonitor() : monitor;
	}
}
