package com.ibm.adapter.framework.query;

import com.ibm.adapter.framework.BaseException;

/**
 * The result nodes selected for an import.
 */
public interface IResultNodeSelection {

	public void add(IResultNode resultNode) throws BaseException;

	public void remove(IResultNode resultNode);

	public IResultNode[] getSelection();
}
