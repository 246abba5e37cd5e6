// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): a page data node that stands
// for a getter of the page code.
package com.ibm.etools.jsf.pagecode.pdm.data;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

public interface ICBDataNode extends IPageDataNode {
}
