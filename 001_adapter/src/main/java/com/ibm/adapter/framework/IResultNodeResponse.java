package com.ibm.adapter.framework;

/**
 * The response of a query of a search tree.
 */
public interface IResultNodeResponse extends com.ibm.adapter.framework.query.IResultNodeResponse {
}
