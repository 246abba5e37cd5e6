// Stand-in for the IDE's web service tools (host program, com.ibm.ast.ws.rd.utils): copies the server-side files
// of the emitters (WSDL, mapping file) from their output folder into the web module. The stand-in emitters write
// them into the module's WEB-INF directly, so this only checks that they are there.
package com.ibm.ast.ws.rd.utils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

public class CopyServerSideFilesTask extends AbstractDataModelOperation {

	private JavaWSDLParameterBase javaWSDLParam;

	public CopyServerSideFilesTask() {
		super(null);
	}

	public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		this.javaWSDLParam = javaWSDLParam;
	}

	public void setServiceProject(IProject serviceProject) {
	}

	public void setEnvironment(IEnvironment environment) {
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		if (!javaWSDLParam.getWsdlFile().exists() || !javaWSDLParam.getMappingFile().exists())
			return new Status(IStatus.ERROR, "com.ibm.ast.ws.rd", "The emitters wrote no WSDL or mapping file.", //$NON-NLS-1$ //$NON-NLS-2$
					new IllegalStateException("The emitters wrote no WSDL or mapping file")); //$NON-NLS-1$
		return Status.OK_STATUS;
	}
}
