// Stand-in for the IDE's page data view and page data model (com.ibm.etools.webtools.pagedata*, host program): a node of a
// page's data model (e.g. a Java bean the page uses).
package com.ibm.etools.webtools.pagedatamodel.api;

import org.eclipse.core.runtime.IAdaptable;

public interface IPageDataNode extends IAdaptable {
}
