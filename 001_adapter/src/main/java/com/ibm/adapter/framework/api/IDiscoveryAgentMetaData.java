package com.ibm.adapter.framework.api;

import javax.xml.namespace.QName;

public interface IDiscoveryAgentMetaData extends Cloneable {
	/**
	 * getImportType returns one of these codes. They run consecutively from 0 for service
	 * endpoints to 4 for binary meta data.
	 */
	public static final int IMPORT_TYPE_SERVICE_ENDPOINT = 0;
	
	public static final int IMPORT_TYPE_SERVICE_PORT_TYPE = 1;
	
	public static final int IMPORT_TYPE_SERVICE_OPERATION = 2;
	
	public static final int IMPORT_TYPE_SERVICE_DATA_TYPE = 3;

	/**
	 * This is the highest code defined, so a value above 4 matches none of these constants.
	 */
	public static final int IMPORT_TYPE_BINARY_META_DATA = 4;

	/**
	 * 
	 * Provides a short description of the discovery agent.
	 * 
	 * @return String
	 */
	public String getAgentDescription();
	/**
	 * 
	 * Provides the name for this class of discovery agent.
	 * 
	 * @return QName
	 */
	public QName getAgentName();
	/**
	 * 
	 * Provides a human readable name for this class of discovery agent.
	 * 
	 * @return String
	 */
	public String getDisplayName();
	/**
	 * 
	 * Returns the kind of import that this discovery agent produces.
	 * 
	 * @return QName
	 */
	public QName getImportKind();
	/**
	 * 
	 * returns the type of service that this discovery agent operates with.
	 * 
	 * @return int
	 */
	public int getImportType();
    /**
     * Answers if the discovery agent support iteration through the nodes (this should be
     * used by a discovery UI.
     */
	public boolean supportsIteration();
}
