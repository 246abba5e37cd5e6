package com.ibm.adapter.framework.internal.build;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * A build agent builds a service (its operations and their bindings) from an import result.
 */
public interface IBuildAgent {

	/** The configurations (capabilities) the agent supports, for example "INBOUND_ADAPTER". */
	public String[] getSupportedConfiguration();

	/** The configurations the agent works with. */
	public String[] getConfiguration();

	public void setConfiguration(String[] configuration);

	public void initializeContext(Object[] context) throws BaseException;

	public IPropertyGroup getInitializeProperties() throws BaseException;

	/** Initializes the agent; the result is the import result the service is built from. */
	public IImportResult initialize(IEnvironment environment, IPropertyGroup initializeProperties) throws BaseException;

	public IServiceBuilder getServiceBuilder(IImportResult importResult) throws BaseException;

	public void close() throws BaseException;
}
