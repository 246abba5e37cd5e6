package com.ibm.adapter.framework.query;

/**
 * The response of a query of a search tree.
 */
public interface IResultNodeResponse {

	public IResultNodeIterator getResultNodeIterator();
}
