package com.ibm.adapter.framework.api.query;

/**
 * Iterates over the result nodes of an <code>IResultNodeResponse</code>, in the order the
 * query returned them.
 */
public interface IResultNodeIterator {

	/**
	 * @return true if another result node follows
	 */
	public boolean hasNext();

	/**
	 * @return the next result node
	 * @throws java.util.NoSuchElementException if no node follows
	 */
	public IResultNode nextResultNode();
}
