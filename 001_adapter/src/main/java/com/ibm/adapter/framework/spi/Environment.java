package com.ibm.adapter.framework.spi;

import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

import com.ibm.adapter.framework.IEnvironment;

/**
 * The default environment: a progress monitor and a logger.
 */
public class Environment implements IEnvironment {

	protected IProgressMonitor progressMonitor;
	protected Logger logger;

	/**
	 * @param progressMonitor the monitor; null stands for a monitor that reports nowhere
	 * @param logger the logger, may be null
	 */
	public Environment(IProgressMonitor progressMonitor, Logger logger) {
		this.progressMonitor = progressMonitor == null ? new NullProgressMonitor() : progressMonitor;
		this.logger = logger;
	}

	public IProgressMonitor getProgressMonitor() {
		return progressMonitor;
	}

	public Logger getLogger() {
		return logger;
	}
}
