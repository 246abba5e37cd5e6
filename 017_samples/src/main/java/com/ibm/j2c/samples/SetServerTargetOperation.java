/*
 * Assigns a server runtime as the target of one workspace project, as a workspace operation.
 * Subclasses call setServiceProject and setJ2EELevel in their constructors, and both must run
 * before execute, which reads the stored project and level. execute asks ServerTargetHelper for
 * runtimes that match the "j2ee.web" module type at that level. It applies the first one whose
 * delegate is non-null to the service project. If no runtime qualifies, it shows a warning dialog
 * on the active workbench window's shell and does not throw.
 */
package com.ibm.j2c.samples;

import com.ibm.etools.j2ee.servertarget.ServerTargetHelper;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.server.core.IRuntime;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;

public abstract class SetServerTargetOperation extends WTPOperation  {

	private IProject serviceProject_;
	private IProject clientProject_;
	private String projectType_;
	private String j2eeLevel_;
	
	public void setServiceProject (String projectName) {
		// getProject only returns a handle, so a name for a project that does not exist is
		// accepted here.
		this.serviceProject_ = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	}

	public void setClientProject (String projectName) {
		this.clientProject_ = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	}
	
	public void setJ2EELevel(String level) {
		j2eeLevel_ = level;
	}

	public SetServerTargetOperation() {
		super();
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		// If setJ2EELevel was never called, j2eeLevel_ is still null when it is passed here.
		List validTargets = ServerTargetHelper.getServerTargets("j2ee.web",j2eeLevel_);		
		boolean serverTargetFound = false;
		for (Iterator i = validTargets.iterator(); i.hasNext();)
		{
			IRuntime runtime = (IRuntime) i.next();
			// A runtime with a null delegate is passed over, so a list of only such runtimes ends
			// in the warning.
			if (runtime.getDelegate() != null) {
				// The first defined runtime becomes the service project's server target
				ServerTargetHelper.setServerTarget(serviceProject_, runtime, monitor);
				serverTargetFound = true;
				break;
			}
		}
		
		if (!serverTargetFound) {
			// Inform user that there is no server target available
			J2CSamplesPlugin samplesPlugin = J2CSamplesPlugin.getDefault();	
			
			MessageBox mb = new MessageBox(samplesPlugin.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.ICON_WARNING);
			mb.setText(J2CSamplesPlugin.getResourceString("TITLE_WARNING")); //$NON-NLS-1$
			mb.setMessage(J2CSamplesPlugin.getResourceString("MSG_WARNING_SERVERTARGET_UNAVAILABLE"));
			mb.open();
		}
	
	}
}
