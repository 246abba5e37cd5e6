/*
 * Carries a query's outcome: a message, a result-node iterator and a content flag.
 */
package com.ibm.adapter.framework.api.query;

public interface IResultNodeResponse {
	public String getMessage();

	public IResultNodeIterator getResultNodeIterator();
	
	public boolean hasContent();
}
