package com.ibm.adapter.framework.api;

/**
 * The description of a resource adapter: the interaction spec and connection spec classes it
 * offers.
 */
public interface IResourceAdapterDescriptor {

	public String[] getInteractionSpecNames();

	public String[] getConnectionSpecNames();
}
