package com.ibm.adapter.framework.query;

/**
 * The search tree of a discovery agent.
 */
public interface ISearchTree {
}
