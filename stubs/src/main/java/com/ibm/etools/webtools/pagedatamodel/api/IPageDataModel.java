// Stand-in for the IDE's page data view and page data model (com.ibm.etools.webtools.pagedata*, host program): the data model of one
// page: the page's resource and the root of its data nodes.
package com.ibm.etools.webtools.pagedatamodel.api;

import org.eclipse.core.resources.IResource;

public interface IPageDataModel {
	IResource getResource();

	IPageDataNode getRoot();
}
