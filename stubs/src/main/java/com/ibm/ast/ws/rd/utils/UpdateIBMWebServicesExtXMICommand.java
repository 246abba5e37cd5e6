// Stand-in for the IDE's web service tools (host program, com.ibm.ast.ws.rd.utils): gives each port component of the
// bean service its IBM extensions entry in the web module's WEB-INF/ibm-webservices-ext.xmi (written anew).
package com.ibm.ast.ws.rd.utils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.etools.webservice.was.utils.J2EEUtils;

public class UpdateIBMWebServicesExtXMICommand extends AbstractDataModelOperation {

	private JavaWSDLParameterBase javaWSDLParam;
	private IProject serviceProject;

	public UpdateIBMWebServicesExtXMICommand() {
		super(null);
	}

	public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		this.javaWSDLParam = javaWSDLParam;
	}

	public void setServiceProject(IProject serviceProject) {
		this.serviceProject = serviceProject;
	}

	public void setEnvironment(IEnvironment environment) {
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<com.ibm.etools.webservice.wsext:WsExtension xmi:version=\"2.0\"" //$NON-NLS-1$
				+ " xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:com.ibm.etools.webservice.wsext=\"http://www.ibm.com/websphere/appserver/schemas/5.0.2/wsext.xmi\">\n"); //$NON-NLS-1$
		int n = 0;
		for (Object port : javaWSDLParam.getPortImplBeans().keySet()) {
			n++;
			sb.append("  <wsDescExt xmi:id=\"WsDescExt_" + n + "\" wsDescNameLink=\"" + javaWSDLParam.getServiceName() + "\">\n   <pcBinding xmi:id=\"PcBinding_" + n + "\" pcNameLink=\"" + port + "\"/>\n  </wsDescExt>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
		sb.append("</com.ibm.etools.webservice.wsext:WsExtension>\n"); //$NON-NLS-1$
		try {
			J2EEUtils.writeFile(J2EEUtils.getContentFolder(serviceProject).getFile(new Path("WEB-INF/ibm-webservices-ext.xmi")), sb.toString(), monitor); //$NON-NLS-1$
		} catch (Exception e) {
			return new Status(IStatus.ERROR, "com.ibm.ast.ws.rd", String.valueOf(e.getMessage()), e); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}
}
