package com.ibm.adapter.framework.api.session;

import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * This object contains necessary information for a discovery agent to be re-initialized with 
 * the results properly restored to the state they were in when <code>IDiscoveryAgent.performImport(IImportEnvironment, IResultNodeSelection)</code>
 * was last called
 * 
 *
 */
public class QueryResultSelection {

	/**
	 * DiscoveryAgentProxy.performImport fills these from IResultNode.getLocation and
	 * createConfigurationParameters. Both stay null until they are set.
	 */
	private String location = null;
	private IPropertyGroup nodeSettings = null;
	
	public String getLocation() {
		return location;
	}
	public IPropertyGroup getNodeSettings() {
		return nodeSettings;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setNodeSettings(IPropertyGroup nodeSettings) {
		this.nodeSettings = nodeSettings;
	}

}
