/*
 * Declares a project-creation contract: initialize receives an untyped bean, resetFromDefault
 * takes no arguments, and execute targets a folder and Java package, reporting through a progress
 * monitor and throwing ExecutionException or BaseException.
 */
package com.ibm.j2c.migration.wsadie.internal.model;

import com.ibm.adapter.framework.BaseException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The interface used to execute project creation.
 *
 */
public interface IProjectCreator  {
	
	public void initialize(Object AJ2CBean);
	
	public void resetFromDefault();

	public void execute(String folderPathName, String  javaPackage, IProgressMonitor monitor)  throws ExecutionException, BaseException;

}
