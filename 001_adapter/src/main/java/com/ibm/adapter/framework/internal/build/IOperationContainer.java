package com.ibm.adapter.framework.internal.build;

import com.ibm.adapter.framework.BaseException;

/**
 * The operations of a service being built.
 */
public interface IOperationContainer {

	public boolean canCreateOperation();

	public IOperation createOperation() throws BaseException;

	public void add(IOperation operation) throws BaseException;

	public void remove(IOperation operation);

	public IOperation[] getOperations();

	/** Whether every operation of the container is completely defined. */
	public boolean isComplete();
}
