// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.internal.build.j2c): builds the
// functions of a J2CServiceDescription through an operation container.
package com.ibm.adapter.emd.internal.build.j2c;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.internal.build.IOperationContainer;
import com.ibm.adapter.framework.internal.build.IServiceBuilder;

public class J2CServiceBuilder implements IServiceBuilder {
	private final J2CBuildAgent agent;
	private final J2CServiceDescription description;
	private J2COperationContainer container;

	public J2CServiceBuilder(J2CBuildAgent agent, J2CServiceDescription description) {
		this.agent = agent;
		this.description = description;
	}

	public J2CServiceDescription getJ2CServiceDescription() {
		return description;
	}

	/** One container per builder; it starts with an operation for each function the description already has. */
	public IOperationContainer createOperationContainer() throws BaseException {
		if (container == null)
			container = new J2COperationContainer(agent, description);
		return container;
	}

	/** Checks that the service has at least one function and every function a name. */
	public void completeBuildProcess(IEnvironment environment) throws BaseException {
		if (container != null && !container.isComplete())
			throw BaseException.createException("The J2C bean has no method, or a method without a name.", null); //$NON-NLS-1$
	}
}
