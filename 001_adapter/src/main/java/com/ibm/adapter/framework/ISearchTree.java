/*
 * Extends the query search tree with filter properties, queries that run in an environment, and a
 * selection that collects result nodes for an import.
 */
package com.ibm.adapter.framework;

import com.ibm.propertygroup.IPropertyGroup;

/**
 * The search tree of a discovery agent.
 */
public interface ISearchTree extends com.ibm.adapter.framework.query.ISearchTree {

	public IPropertyGroup getFilterProperties();

	public IResultNodeResponse performQuery(IPropertyGroup queryParameters, IEnvironment environment) throws BaseException;

	public IResultNodeSelection createResultNodeSelection();
}
