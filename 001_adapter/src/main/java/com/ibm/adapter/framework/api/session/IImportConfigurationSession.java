package com.ibm.adapter.framework.api.session;

import com.ibm.adapter.framework.api.IImportSession;

import javax.xml.namespace.QName;

/**
 * Internal package interface used to capture settings during execution of a import configuration as a state
 * or session. This is used for remembering settings within a GUI that exposes an import configuration as a
 * folder to be set and better capture items like sensitive data that should not be remembered to disk.
 * 
 */
public interface IImportConfigurationSession extends IImportSession  {
	
	/**
	 * ImportConfigurationProxy requires both sub-sessions to be non-null. A null one surfaces as
	 * an ImportException.
	 */
	public IDiscoveryAgentSession getDiscoveryAgentSession(); 
	
	/**
	 * Must resolve in the import registry.
	 */
	public QName getImportConfigurationName();
	
	public IWorkspaceResourceWriterSession getWorkspaceResourceWriterSession(); 
	
	public void setImportConfigurationName(QName importConfigurationName);

}
