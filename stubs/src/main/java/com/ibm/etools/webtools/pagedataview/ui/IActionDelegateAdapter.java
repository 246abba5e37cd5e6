// Stand-in for the IDE's page data view and page data model (com.ibm.etools.webtools.pagedata*, host program): what a node of the
// page data view does for the view's actions (its adapter under ADAPTER_KEY).
package com.ibm.etools.webtools.pagedataview.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

public interface IActionDelegateAdapter {
	Class ADAPTER_KEY = IActionDelegateAdapter.class;

	/** The view's "Add Method" action on a Java bean node. */
	int ACTION_ADD_METHOD = 1;

	/** Runs the action on the node; true when it did something. */
	boolean handleAction(IPageDataNode node, int actionType);

	String getAddMethodActionLabel();
}
