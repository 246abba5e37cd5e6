package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.api.IDiscoveryAgentMetaData;

import javax.xml.namespace.QName;

/**
 * Provides the basic information about a IDiscoveryAgent. The Registry uses
 * IDiscoveryAgentMetaData to provide information about the IDiscoveryAgent.
 *
 * 
 */
public class BaseDiscoveryAgentMetaData implements IDiscoveryAgentMetaData {
	/**
	 * BaseDiscoveryAgent uses this name for equals and hashCode, so it should be set before agents
	 * are compared or hashed.
	 */
	protected QName agentName;
	protected String displayName;
	protected String agentDescription;
	protected QName importKind;
	/**
	 * The value stays 0 until the constructor or setImportType supplies one of the import type
	 * constants.
	 */
	protected int importType = 0;

	/**
	 * Iteration is off unless a subclass turns it on through setSupportsIteration.
	 */
	protected boolean supportsIteration = false;
	
	/**
	 * Constructor.
	 */
	public BaseDiscoveryAgentMetaData() {
	}

	/**
	 * Constructor.
	 * 
	 * @param agentName
	 *            The QName of the agent.
	 * @param displayName
	 *            The display name of the agent.
	 * @param description
	 *            The description of the agent.
	 * @param importKind
	 *            The QName of the kind of object that this agent imports.
	 * @param importType
	 *            The constant representing the type on import the agent
	 *            provides.
	 */
	public BaseDiscoveryAgentMetaData(QName agentName, String displayName,
			String description, QName importKind, int importType) {

		// Values are stored as given, with no null or range checks.
		super();
		this.agentName = agentName;
		this.displayName = displayName;
		this.agentDescription = description;
		this.importKind = importKind;
		this.importType = importType;
		
	}


	/**
	 * Returns the user-friendly description of IDiscoveryAgent.
	 */
	public String getAgentDescription() {
		return this.agentDescription;
	}

	/**
	 * Returns the QName of IDiscoveryAgent.
	 */
	public QName getAgentName() {
		return this.agentName;
	}

	/**
	 * Returns the user friendly display name for an IDiscoveryAgent.
	 * 
	 * @see IDiscoveryAgent
	 */
	public String getDisplayName() {
		return this.displayName;
	}

	/**
	 * Returns the QName of the import kind.
	 * 
	 */
	public QName getImportKind() {
		return this.importKind;
	}

	/**
	 * Returns the type of import that will be returned by this agent. This can
	 * be REFERENCED, EMBEDDED, IDENTIFIED or SMART.
	 * 
	 */
	public int getImportType() {
		// The raw int is returned as stored. It is not checked against the import type constants.
		return this.importType;
	}

	/**
	 * Get the support iteration flag for this metadata. If this flag is true,
	 * the Adapter Import Framework moves through the enumeration returned from
	 * createImports(), inserting each element in the discovered list.
	 * 
	 * @return true if this agent supports iteration through an enumeration;
	 *         othewise false.
	 */
	public boolean supportsIteration() {
		return supportsIteration;
	}

	/**
	 * Set the description for this agent.
	 * 
	 * @param agentDescription
	 *            The description of the agent.
	 */
	protected void setAgentDescription(String agentDescription) {
		// The setters are protected, so after construction only subclasses or classes in this
		// package can change the metadata.
		this.agentDescription = agentDescription;
	}

	/**
	 * Set the Qname of the agent.
	 * 
	 * @param agentName
	 *            The QName of the agent
	 */
	protected void setAgentName(QName agentName) {
		this.agentName = agentName;
	}

	/**
	 * Set the display name for this agent.
	 * 
	 * @param displayName
	 *            The display name for the agent.
	 */
	protected void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Set the kind of object that this agent imports.
	 * 
	 * @param importKind
	 *            The QName of the kind of object that this agent imports.
	 */
	protected void setImportKind(QName importKind) {
		this.importKind = importKind;
	}

	/**
	 * Set the type of import that will be provided by this agent. This can be
	 * one of IImportConfiguration.REFERENCED, IImportConfiguration.EMBEDDED,
	 * IImportConfiguration.IDENTIFIED or IImportConfiguration.SMART.
	 * 
	 * @param importType
	 *            The type of import that is performed by this agent. The value
	 *            can be one of IImportConfiguration.REFERENCED,
	 *            IImportConfiguration.EMBEDDED, IImportConfiguration.IDENTIFIED
	 *            or IImportConfiguration.SMART.
	 */
	protected void setImportType(int importType) {
		this.importType = importType;
	}
	
	/**
	 * Set the iteration support flag for this agent.
	 * 
	 * @param supportsIteration
	 *            Iteration flag for this agent.
	 */
	protected void setSupportsIteration(boolean supportsIteration) {
		this.supportsIteration = supportsIteration;
	}

}
