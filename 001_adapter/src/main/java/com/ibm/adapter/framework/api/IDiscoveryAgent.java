package com.ibm.adapter.framework.api;

import com.ibm.adapter.framework.api.classification.IClassifiedObject;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * A discovery agent is classified, so ClassificationHelper can filter agents by concept path. The
 * agent is initialized, browsed through getSearchTree, asked to performImport, and then closed.
 */
public interface IDiscoveryAgent extends IClassifiedObject, Cloneable {

	/**
	 * Object.clone is protected and no public clone is declared here, so callers of this interface
	 * get a further agent through newInstance.
	 */
	public IDiscoveryAgent newInstance() throws ImportException;

	/**
	 * Closes the discovery agent.  This will free up any resources held onto.
	 * 
	 * @throws ImportException
	 */
	public void close() throws ImportException;

	/**
	 * 
	 * Get the initialize properties definition for this discovery agent.
	 * 
	 * @return IPropertyGroup
	 * 
	 * @throws ImportException
	 */
	public IPropertyGroup getInitializeProperties() throws ImportException;

	/**
	 * 
	 * Returns the IDiscoveryAgentMetaData for this discovery agent.
	 * 
	 */
	public IDiscoveryAgentMetaData getMetaData();

	/**
	 * 
	 * Returns the result selection tree that the selected discoveryAgent exposes.
	 * This is the top level interface for any service to understand the services exposed by this discoveryAgent<br>
	 * <p>
	 * Example JCA Discovery Agent returns  top level node of type IHierarchyNode<br>
	 * each child node contains data, and has the the add/link/extend/implement methods<br>
	 * when a node has the extend method then the UI presents next levels of tree   
	 * 
	 * @throws ImportException
	 * 
	 * @see IResultNodeSelection
	 */
	public ISearchTree getSearchTree() throws ImportException;

	/**
	 * 
	 * Intializes the discovery agent with no previous import result.
	 * 
	 * @param context
	 * @param initializeProperties
	 * @throws ImportException
	 */
	public void initialize(IImportEnvironment context,
			IPropertyGroup initializeProperties) throws ImportException;

	/**
	 * 
	 * Initializes the discovery agent with the result of a previous import.
	 * 
	 * @param context
	 * @param initializeProperties
	 * @param importResult
	 * @throws ImportException
	 */
	public void initialize(IImportEnvironment context,
			IPropertyGroup initializeProperties, IImportResult importResult)
			throws ImportException;

	/**
	 * Performs the import of the selected nodes.
	 * 
	 * @param context
	 * @param selection
	 * @throws ImportException
	 */
	public IImportResult performImport(IImportEnvironment context,
			IResultNodeSelection selection) throws ImportException;
}
