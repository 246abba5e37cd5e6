/*
 * Implements IRunnableWithProgress so it can be handed to a progress runner, but run ignores its
 * monitor and returns at once, and both setters store nothing.
 */
package com.ibm.j2c.ui.internal.operations;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class GenerateJSFOperation implements IRunnableWithProgress {

	public void run(IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {
		
	}

	public void setJSFName(String jsfName) {
		
	}

	public void setWebProject(IProject webProject) {
		
	}

}
