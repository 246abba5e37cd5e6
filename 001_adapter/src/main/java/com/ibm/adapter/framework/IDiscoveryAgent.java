package com.ibm.adapter.framework;

import com.ibm.propertygroup.IPropertyGroup;

/**
 * A discovery agent: it is initialized with properties, offers a search tree over the
 * discoverable objects and imports the selected result nodes.
 */
public interface IDiscoveryAgent {

	public IDiscoveryAgentMetaData getMetaData();

	/** The configurations (capabilities) the agent supports, for example "SUPPORTS_ITERATION". */
	public String[] getSupportedConfiguration();

	/** The configurations the agent works with. */
	public String[] getConfiguration();

	/** Selects the configurations the agent works with, out of the supported ones. */
	public void setConfiguration(String[] configuration);

	/** Hands the agent the objects of its calling context (an earlier import result, for example). */
	public void initializeContext(Object[] context) throws BaseException;

	public IPropertyGroup getInitializeProperties() throws BaseException;

	public void initialize(IEnvironment environment, IPropertyGroup initializeProperties) throws BaseException;

	public ISearchTree getSearchTree() throws BaseException;

	public IImportResult performImport(IEnvironment environment, com.ibm.adapter.framework.query.IResultNodeSelection selection) throws BaseException;

	/** Releases what the agent holds. */
	public void close() throws BaseException;
}
