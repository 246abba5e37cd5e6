// Stand-in for the older IDE's operation API (host program, com.ibm.wtp.common.operation): an operation that
// runs without UI under a progress monitor.
package com.ibm.wtp.common.operation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IHeadlessRunnableWithProgress {

	void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException;
}
