package com.ibm.adapter.framework.registry;

import javax.xml.namespace.QName;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IResourceWriter;

/**
 * A registered configuration: a discovery agent paired with a resource writer. Each create call
 * gives a new agent or writer.
 */
public interface IConfiguration {

	public QName getName();

	public String getDisplayName();

	/** A new instance of the configuration's discovery agent, or null when it has none. */
	public IDiscoveryAgent createDiscoveryAgent();

	/** The configuration's resource writer, or null when it has none. */
	public IResourceWriter createResourceWriter();
}
