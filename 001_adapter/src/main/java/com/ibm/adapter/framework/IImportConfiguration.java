package com.ibm.adapter.framework;

import com.ibm.adapter.framework.classification.IClassifiedObject;
import com.ibm.adapter.framework.registry.IConfiguration;

/**
 * A configuration pairing a discovery agent with a resource writer.
 */
public interface IImportConfiguration extends IConfiguration, IClassifiedObject {

	public IDiscoveryAgent getDiscoveryAgent();
}
