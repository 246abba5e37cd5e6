// Stand-in for the IDE's web service tools (host program, com.ibm.ast.ws.rd.utils): binds each port component of
// the bean service in the web module's WEB-INF/ibm-webservices-bnd.xmi (written anew for the ports of the service).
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

public class UpdateIBMWebServicesBndXMICommand extends AbstractDataModelOperation {

	private JavaWSDLParameterBase javaWSDLParam;
	private IProject serviceProject;

	public UpdateIBMWebServicesBndXMICommand() {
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
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<com.ibm.etools.webservice.wsbnd:WSBinding xmi:version=\"2.0\"" //$NON-NLS-1$
				+ " xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:com.ibm.etools.webservice.wsbnd=\"http://www.ibm.com/websphere/appserver/schemas/5.0.2/wsbnd.xmi\">\n"); //$NON-NLS-1$
		int n = 0;
		for (Object port : javaWSDLParam.getPortImplBeans().keySet()) {
			n++;
			sb.append("  <wsdescBindings xmi:id=\"WSDescBinding_" + n + "\" wsDescNameLink=\"" + javaWSDLParam.getServiceName() + "\">\n   <pcBindings xmi:id=\"PCBinding_" + n + "\" pcNameLink=\"" + port + "\" scope=\"Application\"/>\n  </wsdescBindings>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
		sb.append("</com.ibm.etools.webservice.wsbnd:WSBinding>\n"); //$NON-NLS-1$
		try {
			J2EEUtils.writeFile(J2EEUtils.getContentFolder(serviceProject).getFile(new Path("WEB-INF/ibm-webservices-bnd.xmi")), sb.toString(), monitor); //$NON-NLS-1$
		} catch (Exception e) {
			return new Status(IStatus.ERROR, "com.ibm.ast.ws.rd", String.valueOf(e.getMessage()), e); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}
}
