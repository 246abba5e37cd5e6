package com.ibm.j2c.ui.internal.model;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Deployment methods implement this interface in order to extend the
 * deployment page
 * 
 *
 */
public interface IAbstractDeploymentMethod {

	/**
	 * Used to set the list of currently selected methods
	 * @param methods
	 */
	public void setMethodNames(Vector methods);		
	
	/**
	 * Used to set the progress monitor
	 * @param iProgressMonitor
	 */
	public void setMonitor(IProgressMonitor iProgressMonitor);

	/**
	 * executes the deployment method
	 */
	public void performOnFinish(J2CUIInfo info);
	
	/**
	 * Returns IFiles that need to be deployed
	 */
	public IFile[] getDeploymentFiles();

	
}
