package com.ibm.adapter.framework.api;

import javax.xml.namespace.QName;

/**
 * An import result is the result of an import of a specific kind.
 * 
 */
public interface IImportResult extends Cloneable {
	
	/**
	 * Returns a call back that knows how to write resources of this kind to disk, that way, the import result itself
	 * doesn't have to be a disk persistable file format but instead can be a session format that can later be encapsulated inside containers
	 * such as models, project files, descriptors, etc.
	 */
	public IWorkspaceResourceWriter getDefaultWorkspaceResourceWriter();
	
	/**
	 * Returns the data that defines this import.
	 */
	public Object getImportData();

	/**
	 * Returns the kind of the data returned from getImportData(). This is required since the data
	 * can be in only memory locations, etc. 
	 */
	public QName getImportKind();

}
