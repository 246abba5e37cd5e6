// Stand-in for the IDE's WebSphere web service emitter (host program, com.ibm.etools.webservice.was.consumption
// .command): picks the emitters for the target server and J2EE level and gives the emitter settings their
// defaults. The stand-in has one emitter pair for every server (Java2WSDLEmitterCommand, WSDL2JavaEmitterCommand).
package com.ibm.etools.webservice.was.consumption.command;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

public class InitializeEmitterExtensionCommand extends AbstractDataModelOperation {

	private String serviceServer;
	private String serviceJ2EEVersion;
	private JavaWSDLParameterBase javaWSDLParam;
	private AbstractEmitterCommand java2WsdlCommand;
	private AbstractEmitterCommand wsdl2JavaCommand;

	public InitializeEmitterExtensionCommand() {
		super(null);
	}

	/** The server type id of the target server (may be null: no server defined). */
	public void setServiceServer(String serviceServer) {
		this.serviceServer = serviceServer;
	}

	public void setServiceJ2EEVersion(String serviceJ2EEVersion) {
		this.serviceJ2EEVersion = serviceJ2EEVersion;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		if (serviceJ2EEVersion == null)
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.consumption", "No J2EE level for the web service emitters.", //$NON-NLS-1$ //$NON-NLS-2$
					new IllegalStateException("No J2EE level for the web service emitters")); //$NON-NLS-1$
		javaWSDLParam = new JavaWSDLParameterBase();
		java2WsdlCommand = new Java2WSDLEmitterCommand();
		wsdl2JavaCommand = new WSDL2JavaEmitterCommand();
		return Status.OK_STATUS;
	}

	public JavaWSDLParameterBase getJavaWSDLParam() {
		return javaWSDLParam;
	}

	public AbstractEmitterCommand getJava2WsdlCommand() {
		return java2WsdlCommand;
	}

	public AbstractEmitterCommand getWsdl2JavaCommand() {
		return wsdl2JavaCommand;
	}
}
