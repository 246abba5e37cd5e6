package com.ibm.adapter.framework;

/**
 * The result nodes selected for an import.
 */
public interface IResultNodeSelection extends com.ibm.adapter.framework.query.IResultNodeSelection {

	public IResultNode[] getSelection();
}
