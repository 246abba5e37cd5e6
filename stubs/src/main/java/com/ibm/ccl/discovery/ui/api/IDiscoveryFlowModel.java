// Stand-in for the discovery-wizard framework (com.ibm.ccl.discovery / com.ibm.ccl.discpub): a small working
// replacement with only the members its callers in the J2C tooling use.
package com.ibm.ccl.discovery.ui.api;

/** Records the choices made on the pages of a discovery flow, page by page. */
public interface IDiscoveryFlowModel {

	void setResourceAdapter(String connectorProject, String eisType, String displayName, String version);

	void setOutbound(boolean outbound);
}
