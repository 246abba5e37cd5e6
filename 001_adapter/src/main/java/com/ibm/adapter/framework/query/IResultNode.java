package com.ibm.adapter.framework.query;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * A node found by a query of a search tree.
 */
public interface IResultNode {

	public String getName();

	/** Where the node is, in the terms of its search tree. */
	public String getLocation();

	public boolean hasChildren();

	/** The filter the node was found with. */
	public IPropertyGroup getAppliedFilter();

	public IResultNodeResponse getChildren(IPropertyGroup filter, IEnvironment environment) throws BaseException;
}
