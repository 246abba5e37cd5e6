// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): makes page data nodes for
// page code getters (declared in the page code tools' cbDataNodeProviders extension).
package com.ibm.etools.jsf.pagecode.pdm.data;

import org.eclipse.jdt.core.IMethod;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

public interface ICBDataNodeProvider {
	/** The node for the getter, or null when the provider does not know it. */
	ICBDataNode createPageDataNode(IPageDataModel pdModel, IMethod method, IPageDataNode parent);
}
