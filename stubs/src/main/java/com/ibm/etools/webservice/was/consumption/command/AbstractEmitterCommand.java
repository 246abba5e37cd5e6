// Stand-in for the IDE's WebSphere web service emitter (host program, com.ibm.etools.webservice.was.consumption
// .command): one emitter run (Java-to-WSDL or WSDL-to-Java) over the shared emitter settings.
package com.ibm.etools.webservice.was.consumption.command;

import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

public abstract class AbstractEmitterCommand extends AbstractDataModelOperation {

	protected JavaWSDLParameterBase emitterData;
	protected IEnvironment environment;

	protected AbstractEmitterCommand() {
		super(null);
	}

	public void setEmitterData(JavaWSDLParameterBase emitterData) {
		this.emitterData = emitterData;
	}

	public void setEnvironment(IEnvironment environment) {
		this.environment = environment;
	}
}
