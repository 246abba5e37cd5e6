package com.ibm.adapter.framework.api;

import com.ibm.adapter.framework.api.classification.IClassifiedObject;

import javax.xml.namespace.QName;

/**
 * An import configuration allows for the repeatable execution of an import.
 *  
 */
public interface IImportConfiguration extends IClassifiedObject, Cloneable {
	
	/**
	 * This provides help to the user for how to choose a config over another. 
	 */
	public String getDescription();
	
	/**
	 * This returns the IDiscoveryAgent that was created with the meta data that were used before.
	 */
	public IDiscoveryAgent getDiscoveryAgent();
	
	/**
	 * This provides the user friendly name that will be shown in the selection for a UI. The configuration may display
	 * a name that is used for some internal purpose to relate configurations together.
	 */
	public String getDisplayName();
	
	/**
	 * This is the kind of result that the import will produce. 
	 */
	public QName getImportKind();
	
	/**
	 * This is the type of import that corresponds with the particular import kind.
	 */
	public int getImportType();
	
	/**
	 * This is the qualified name that identifies the configuration. Unlike getDisplayName, it is
	 * not meant for showing to users. getImportKind describes the import result, while
	 * getOutputKind describes what the writer from getWorkspaceResourceWriter produces, and the
	 * two need not be equal.
	 */
	public QName getName();	
	
	/**
	 * This is the kind of output that the writer called by the import will produce. This should match up
	 * to a specific  namespace and ID. It may not have to exactly match the output kind of the IImportConfig
	 * itself.
	 */
	public QName getOutputKind();
	
	/**
	 * This is the workspace resource writer that the import will use to create files in the workspace.
	 */
	public IWorkspaceResourceWriter getWorkspaceResourceWriter();
	
}
