package com.ibm.adapter.framework.internal.build;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;

/**
 * Builds one service: its operations are collected in an operation container, and the build
 * is completed once they are all defined.
 */
public interface IServiceBuilder {

	public IOperationContainer createOperationContainer() throws BaseException;

	public void completeBuildProcess(IEnvironment environment) throws BaseException;
}
