package com.ibm.adapter.framework.spi.query;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeIterator;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;

/**
 * A query response holding its result nodes in a list, with a message.
 */
public class BaseResultNodeResponse implements IResultNodeResponse {

	protected List resultNodes;
	protected String message;

	/**
	 * @param resultNodes the IResultNode elements of the response, in query order; null for none
	 * @param message the message of the response
	 */
	public BaseResultNodeResponse(List resultNodes, String message) {
		this.resultNodes = resultNodes == null ? new ArrayList() : resultNodes;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public IResultNodeIterator getResultNodeIterator() {
		final Iterator nodes = resultNodes.iterator();
		return new IResultNodeIterator() {
			public boolean hasNext() {
				return nodes.hasNext();
			}

			public IResultNode nextResultNode() {
				if (!nodes.hasNext())
					throw new NoSuchElementException();
				return (IResultNode) nodes.next();
			}
		};
	}

	public boolean hasContent() {
		return !resultNodes.isEmpty();
	}
}
