// Stand-in for the IDE's WebSphere web service creation (host program, com.ibm.etools.webservice.was.creation.ui
// .task): deletes the <Port>SoapBindingImpl skeleton WSDL-to-Java leaves in the bean's package, since the bean
// itself implements the service.
package com.ibm.etools.webservice.was.creation.ui.task;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

public class DeleteSoapBindingImplTask extends AbstractDataModelOperation {

	private JavaWSDLParameterBase javaWSDLParam;
	private IProject project;

	public DeleteSoapBindingImplTask() {
		super(null);
	}

	public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		this.javaWSDLParam = javaWSDLParam;
	}

	public void setEnvironment(IEnvironment environment) {
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		try {
			String bean = javaWSDLParam.getBeanName();
			String path = bean.substring(0, bean.lastIndexOf('.') + 1).replace('.', '/') + javaWSDLParam.getPortName() + "SoapBindingImpl.java"; //$NON-NLS-1$
			IJavaProject jp = JavaCore.create(project);
			for (IClasspathEntry e : jp.getRawClasspath()) {
				if (e.getEntryKind() != IClasspathEntry.CPE_SOURCE)
					continue;
				IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(e.getPath().append(path));
				if (f.exists())
					f.delete(true, monitor);
			}
		} catch (Exception e) {
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.creation.ui", e.getMessage(), e); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}
}
