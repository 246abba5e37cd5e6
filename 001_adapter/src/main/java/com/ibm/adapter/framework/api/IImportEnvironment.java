package com.ibm.adapter.framework.api;

import com.ibm.env.command.CommandManager;
import com.ibm.env.common.JavaCompiler;
import com.ibm.env.common.Log;
import com.ibm.env.uri.URIFactory;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This holds the context in which an import takes place. For example, it provides a handle to the Import Session to
 * allow a result to be stored off in memory and then be returned to the user in another screen after the result
 * itself was generated. In addition, it provides common output mechanisms such as status handling and progress 
 * monitoring. 
 * 
 */
public interface IImportEnvironment {
	
	/**
	 * This provides the command manager used by the adapter framework to execute commands.
	 * @return the CommandManager
	 */
	public CommandManager getCommandManager();
	/**
	 * Returns the IImportSession. This can be used to store values that persist throughout an import.
	 *
	 * @return the IImportSession
	 */
	public IImportSession getImportSession();
	
	/**
	 * This provides the Java compiler used by the adapter framework
	 * @return the JavaCompiler
	 */
	public JavaCompiler getJavaCompiler();

	
	/**
	 * This provides the logging mechanism being used by the adapter framework.
	 * @return the Log
	 */
	public Log getLog();
	
	/**
	 * This provides the progress monitor being used by the adapter framework.
	 */
	public IProgressMonitor getProgressMonitor();
	
	/**
	 * This provides the status handler being used by the adapter framework. 
	 * @return the IImportStatusHandler
	 */
	public IImportStatusHandler getStatusHandler();
	
	/**
	 * This provides the URI Factory being used by the adapter framework.
	 * @return the URIFactory
	 */
	public URIFactory getURIFactory();
	

}
