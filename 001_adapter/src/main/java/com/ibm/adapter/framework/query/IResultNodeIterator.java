package com.ibm.adapter.framework.query;

/**
 * Iterates the result nodes of a query response.
 */
public interface IResultNodeIterator {

	public boolean hasNext();

	public IResultNode nextResultNode();
}
