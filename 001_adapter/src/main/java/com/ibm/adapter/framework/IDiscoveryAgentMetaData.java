package com.ibm.adapter.framework;

/**
 * The description of a discovery agent. It has the members of the first generation's
 * {@link com.ibm.adapter.framework.api.IDiscoveryAgentMetaData} (name, import kind, import type,
 * display name, description, iteration support), so one metadata object serves both generations.
 */
public interface IDiscoveryAgentMetaData extends com.ibm.adapter.framework.api.IDiscoveryAgentMetaData {
}
