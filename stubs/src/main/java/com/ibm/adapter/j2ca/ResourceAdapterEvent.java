// Stand-in for the resource-adapter registry API (library, com.ibm.adapter.j2ca): a change of a resource
// adapter in the workspace: added (0), removed (1), or one of its resources changed (2).
package com.ibm.adapter.j2ca;

import org.eclipse.core.resources.IResource;

public class ResourceAdapterEvent {
	public static final int ADDED = 0;
	public static final int REMOVED = 1;
	public static final int CHANGED = 2;

	private final int eventType;
	private final IResourceAdapterDescriptor resourceAdapter;
	private final IResource changedResource;

	public ResourceAdapterEvent(int eventType, IResourceAdapterDescriptor resourceAdapter, IResource changedResource) {
		this.eventType = eventType;
		this.resourceAdapter = resourceAdapter;
		this.changedResource = changedResource;
	}

	public int getEventType() {
		return eventType;
	}

	public IResourceAdapterDescriptor getResourceAdapter() {
		return resourceAdapter;
	}

	public IResource getChangedResource() {
		return changedResource;
	}
}
