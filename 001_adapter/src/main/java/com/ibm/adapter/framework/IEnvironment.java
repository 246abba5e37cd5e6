package com.ibm.adapter.framework;

import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The environment an import or a write runs in: its progress monitor and its logger.
 */
public interface IEnvironment {

	public IProgressMonitor getProgressMonitor();

	public Logger getLogger();
}
