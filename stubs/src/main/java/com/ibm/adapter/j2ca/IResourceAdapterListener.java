// Stand-in for the resource-adapter registry API (library, com.ibm.adapter.j2ca): told of resource adapter
// changes.
package com.ibm.adapter.j2ca;

public interface IResourceAdapterListener {
	void notify(ResourceAdapterEvent event);
}
