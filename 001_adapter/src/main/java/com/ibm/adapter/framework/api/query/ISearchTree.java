package com.ibm.adapter.framework.api.query;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * This interface defines the Search Tree object returned from a DiscoveryAgent object
 * 
 * 
 */
public interface ISearchTree {

	/**
	 * Value of <code>getSelectionStyle()</code> indicating that the search tree only supports a single select
	 */
	public static final int SINGLE_SELECT = 0;
	
	/**
	 * Value of <code>getSelectionStyle()</code> indicating that the search tree supports multiple select
	 */
	public static final int MULTI_SELECT = 1;

	/**
	 * DiscoveryAgentProxy passes this straight to the wrapped tree, so nothing about it is
	 * recorded in the session.
	 */
	public IResultNodeSelection createResultNodeSelection();

	/**
	 * Filter properties offered for the root query.
	 */
	public IPropertyGroup getFilterProperties();

	/**
	 * Looks up a node directly from its internal location string (see IResultNode.getLocation)
	 * instead of walking down from the root.
	 */
	public IResultNode getResultNode(String location, IImportEnvironment environment) throws ImportException; 
	
	/**
	 * Returns SINGLE_SELECT or MULTI_SELECT.
	 */
	public int getSelectionStyle();

	/**
	 * Same as 'getChildren' on 'IResultNode' but with the native root of the result node.
	 * 
	 * @param queryParameters
	 *            <code>IPropertyGroup</code> containing the queryParameters to use when performing the query. These values come from the
	 *            <code>IDiscoveryAgentMetaData</code> and from the <code>getDisplayProperties()</code> calls on the <code>IResultNode</code> object.
	 * 
	 * @param environment
	 *            <code>IImportEnvironment</code> the current Executable environment that allows access to files, run variables and properties
	 * 
	 * @return <code>IResultNodeResponse</code> containing the child nodes of the root result node
	 * 
	 * @throws ImportException
	 *             if an exception is thrown from the bindings method call.
	 */
	public IResultNodeResponse performQuery(IPropertyGroup queryParameters, IImportEnvironment environment) throws ImportException;
}
