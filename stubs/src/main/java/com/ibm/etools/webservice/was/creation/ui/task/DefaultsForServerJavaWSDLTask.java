// Stand-in for the IDE's WebSphere web service creation (host program, com.ibm.etools.webservice.was.creation.ui
// .task): the defaults of a bean web service in a web module: the service endpoint interface <bean>_SEI, the
// service <Bean>Service with the port <Bean> at http://localhost:9080/<module>/services/<Bean>, the namespace from
// the reversed package (p.q gives http://q.p), and WEB-INF/wsdl/<Bean>.wsdl and WEB-INF/<Bean>_mapping.xml.
package com.ibm.etools.webservice.was.creation.ui.task;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.etools.webservice.was.utils.J2EEUtils;

public class DefaultsForServerJavaWSDLTask extends AbstractDataModelOperation {

	private IProject serviceProject;
	private JavaWSDLParameterBase javaWSDLParam;
	private String javaBeanName;
	private String serverInstanceId;
	private byte mode;

	public DefaultsForServerJavaWSDLTask() {
		super(null);
	}

	public void setServiceProject(IProject serviceProject) {
		this.serviceProject = serviceProject;
	}

	public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		this.javaWSDLParam = javaWSDLParam;
	}

	public JavaWSDLParameterBase getJavaWSDLParam() {
		return javaWSDLParam;
	}

	/** The qualified name of the bean class. */
	public void setJavaBeanName(String javaBeanName) {
		this.javaBeanName = javaBeanName;
	}

	public void setServerInstanceId(String serverInstanceId) {
		this.serverInstanceId = serverInstanceId;
	}

	/** 0: bottom-up (from a Java bean). */
	public void setMode(byte mode) {
		this.mode = mode;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		if (javaWSDLParam == null || serviceProject == null || javaBeanName == null || javaBeanName.length() == 0)
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.creation.ui", "No bean or web project for the web service.", //$NON-NLS-1$ //$NON-NLS-2$
					new IllegalArgumentException("No bean or web project for the web service")); //$NON-NLS-1$
		int dot = javaBeanName.lastIndexOf('.');
		String simple = javaBeanName.substring(dot + 1);
		String namespace = "http://"; //$NON-NLS-1$
		if (dot < 0)
			namespace += "DefaultNamespace"; //$NON-NLS-1$
		else {
			String[] segs = javaBeanName.substring(0, dot).split("\\."); //$NON-NLS-1$
			for (int i = segs.length - 1; i >= 0; i--)
				namespace += segs[i] + (i > 0 ? "." : ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		IContainer content = J2EEUtils.getContentFolder(serviceProject);
		javaWSDLParam.setBeanName(javaBeanName);
		javaWSDLParam.setSEIName(javaBeanName + "_SEI"); //$NON-NLS-1$
		javaWSDLParam.setServiceName(simple + "Service"); //$NON-NLS-1$
		javaWSDLParam.setPortName(simple);
		javaWSDLParam.setNamespace(namespace);
		javaWSDLParam.setUrlLocation("http://localhost:9080/" + serviceProject.getName() + "/services/" + simple); //$NON-NLS-1$ //$NON-NLS-2$
		javaWSDLParam.setWsdlFile(content.getFile(new Path("WEB-INF/wsdl/" + simple + ".wsdl"))); //$NON-NLS-1$ //$NON-NLS-2$
		javaWSDLParam.setMappingFile(content.getFile(new Path("WEB-INF/" + simple + "_mapping.xml"))); //$NON-NLS-1$ //$NON-NLS-2$
		return Status.OK_STATUS;
	}
}
