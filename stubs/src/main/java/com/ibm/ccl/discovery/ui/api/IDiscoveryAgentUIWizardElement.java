// Stand-in for the discovery-wizard framework (com.ibm.ccl.discovery / com.ibm.ccl.discpub): a small working
// replacement with only the members its callers in the J2C tooling use.
package com.ibm.ccl.discovery.ui.api;

/** An element shown in the discovery wizard's category tree. */
public interface IDiscoveryAgentUIWizardElement {

	String getDisplayName();

	/** Path of the element's tree icon, relative to the plug-in that shows it. */
	String getTreeNodeIconPath();

	/** Path of the element's topology image, relative to the plug-in that shows it. */
	String getTopologyIconPath();
}
