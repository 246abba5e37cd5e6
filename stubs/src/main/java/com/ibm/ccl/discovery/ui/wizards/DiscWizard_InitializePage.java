// Stand-in for the discovery-wizard framework (com.ibm.ccl.discovery / com.ibm.ccl.discpub): a small working
// replacement with only the members its callers in the J2C tooling use.
package com.ibm.ccl.discovery.ui.wizards;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage_PropertyGroup;

/**
 * Shows the discovery agent's initialize properties (the EIS connection) and initializes the agent with them.
 */
public class DiscWizard_InitializePage extends MessageBundleWizardDynamicPage_PropertyGroup {

	protected IDiscoveryAgent agent_;
	protected String resourceAdapterID_;
	protected String connectionName_;
	protected Object[] context_;
	protected IPropertyGroup initializeProperties_;
	protected IResultNodeResponse response_;

	public DiscWizard_InitializePage(String name, DiscUIMessageBundle bundle) {
		super(name, bundle);
	}

	public void initPage(IDiscoveryAgent agent, String resourceAdapterID, String connectionName, Object[] context) {
		agent_ = agent;
		resourceAdapterID_ = resourceAdapterID;
		connectionName_ = connectionName;
		context_ = context;
		response_ = null;
		try {
			if (context != null)
				agent.initializeContext(context);
			initializeProperties_ = agent.getInitializeProperties();
		} catch (Exception e) {
			initializeProperties_ = null;
			setErrorMessage(e.getMessage());
		}
		displayPage(initializeProperties_);
	}

	public IDiscoveryAgent getDiscoveryAgent() {
		return agent_;
	}

	/** Initializes the agent with the properties entered; false (with the error shown) when it fails. */
	public boolean performPageFinish() {
		try {
			DiscWizard wizard = (DiscWizard) getWizard();
			agent_.initialize(wizard.getImportEnvironment(), initializeProperties_);
			return true;
		} catch (Exception e) {
			setErrorMessage(e.getMessage());
			return false;
		}
	}

	public IResultNodeResponse getResultNodeResponse() {
		return response_;
	}
}
