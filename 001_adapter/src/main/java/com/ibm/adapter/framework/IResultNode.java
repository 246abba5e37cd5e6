package com.ibm.adapter.framework;

/**
 * A node found by a query of a search tree.
 */
public interface IResultNode extends com.ibm.adapter.framework.query.IResultNode {
}
