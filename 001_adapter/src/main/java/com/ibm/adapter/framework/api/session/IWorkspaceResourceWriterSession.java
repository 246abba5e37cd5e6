package com.ibm.adapter.framework.api.session;

import com.ibm.adapter.framework.api.IImportSession;
import com.ibm.propertygroup.api.IPropertyGroup;

import javax.xml.namespace.QName;

/**
 * Internal package interface used to remember workspace writer settings when an <code>IImportConfiguration</code> is created
 * during a session.
 * 
 *
 */
public interface IWorkspaceResourceWriterSession extends IImportSession {
	
	/**
	 * WorkspaceResourceWriterProxy uses this name to look up the writer in the registry.
	 */
	public QName getWorkspaceResourceWriterName();

	/**
	 * @return the writeSettings
	 */
	public IPropertyGroup getWriteSettings();

	/**
	 * Set by ImportConfigurationProxy from the configuration's writer.
	 */
	public void setWorkspaceResourceWriterName(QName workspaceResourceWriterName);
	/**
	 * @param writeSettings the writeSettings to set
	 */
	public void setWriteSettings(IPropertyGroup writeSettings);
}
