// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.internal.build.j2c): the methods of a J2C
// bean; adding or removing an operation adds or removes its function in the service description.
package com.ibm.adapter.emd.internal.build.j2c;

import java.util.ArrayList;
import java.util.List;

import com.ibm.adapter.emd.extension.description.spi.FunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescription;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.internal.build.IOperation;
import com.ibm.adapter.framework.internal.build.IOperationContainer;

public class J2COperationContainer implements IOperationContainer {
	private final J2CBuildAgent agent;
	private final J2CServiceDescription description;
	private final List<J2COperation> operations = new ArrayList<J2COperation>();

	public J2COperationContainer(J2CBuildAgent agent, J2CServiceDescription description) {
		this.agent = agent;
		this.description = description;
		commonj.connector.metadata.description.FunctionDescription[] fds = description.getServiceDescription() == null ? null
				: description.getServiceDescription().getFunctionDescriptions();
		for (int i = 0; fds != null && i < fds.length; i++)
			if (fds[i] instanceof FunctionDescription)
				operations.add(new J2COperation(agent, description, (FunctionDescription) fds[i]));
	}

	public boolean canCreateOperation() {
		return description.getServiceDescription() instanceof ServiceDescription;
	}

	public IOperation createOperation() throws BaseException {
		if (!canCreateOperation())
			throw BaseException.createException("The service description takes no new operations.", null); //$NON-NLS-1$
		return new J2COperation(agent, description, null);
	}

	public void add(IOperation operation) throws BaseException {
		if (!(operation instanceof J2COperation))
			throw BaseException.createException("Only J2C operations can be added.", null); //$NON-NLS-1$
		J2COperation op = (J2COperation) operation;
		if (!operations.contains(op)) {
			operations.add(op);
			((ServiceDescription) description.getServiceDescription()).addFunctionDescription(op.getFunctionDescription());
		}
	}

	public void remove(IOperation operation) {
		if (operations.remove(operation))
			((ServiceDescription) description.getServiceDescription())
					.removeFunctionDescription(((J2COperation) operation).getFunctionDescription());
	}

	public IOperation[] getOperations() {
		return operations.toArray(new IOperation[operations.size()]);
	}

	/** Complete when there is at least one operation and each has a name. */
	public boolean isComplete() {
		if (operations.isEmpty())
			return false;
		for (J2COperation op : operations)
			if (op.getName() == null || op.getName().length() == 0)
				return false;
		return true;
	}
}
