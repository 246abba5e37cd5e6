// Stand-in for the discovery-wizard framework (com.ibm.ccl.discovery / com.ibm.ccl.discpub): a small working
// replacement with only the members its callers in the J2C tooling use.
package com.ibm.ccl.discovery.ui.wizards;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage_PropertyGroup;

/**
 * Queries the EIS through the discovery agent; holds the import result of the selected objects, the resource
 * writer chosen for it and the writer's publishing set.
 */
public class DiscWizard_QueryPage extends MessageBundleWizardDynamicPage_PropertyGroup {

	protected IDiscoveryAgent agent_;
	protected IResultNodeResponse response_;
	protected IImportResult importResult_;
	protected IResourceWriter resourceWriter_;
	protected IPublishingSet publishingSet_;

	public DiscWizard_QueryPage(String name, DiscUIMessageBundle bundle) {
		super(name, bundle);
	}

	public void initPage(IDiscoveryAgent agent, IResultNodeResponse response) {
		agent_ = agent;
		response_ = response;
	}

	public IImportResult getImportResult() {
		return importResult_;
	}

	public IResourceWriter getResourceWriter() {
		return resourceWriter_;
	}

	public IPublishingSet getPublishingSet() {
		return publishingSet_;
	}

	/** The viewer of the selected result nodes (its parent carries the page's tool bar); null until drawn. */
	protected org.eclipse.jface.viewers.StructuredViewer selectedNodesViewer_;
	/** The result nodes selected for import, made by the agent's search tree. */
	protected com.ibm.adapter.framework.api.query.IResultNodeSelection resultNodeSelection_;
	protected com.ibm.propertygroup.IPropertyGroup selectionProperties_;
	protected boolean hasConfigParams_ = false;
	protected boolean hasPublishingProperties_ = false;
	protected boolean hasInitializeProperties_ = false;
	/** Whether the selection changed since the last import. */
	protected boolean modified_ = true;

	public com.ibm.adapter.framework.api.query.IResultNodeSelection getResultNodeSelection() {
		if (resultNodeSelection_ == null && agent_ != null) {
			try {
				Object tree = agent_.getSearchTree();
				Object selection = tree instanceof com.ibm.adapter.framework.ISearchTree
						? ((com.ibm.adapter.framework.ISearchTree) tree).createResultNodeSelection() : null;
				if (selection instanceof com.ibm.adapter.framework.api.query.IResultNodeSelection)
					resultNodeSelection_ = (com.ibm.adapter.framework.api.query.IResultNodeSelection) selection;
			} catch (com.ibm.adapter.framework.BaseException e) {
				// no search tree: nothing can be selected
			}
		}
		return resultNodeSelection_;
	}

	public boolean isModified() {
		return modified_;
	}

	/**
	 * Imports the selected result nodes through the agent into the import result; false (with the error shown)
	 * when the agent fails.
	 */
	public boolean performPageFinish(DiscWizard wizard) {
		com.ibm.adapter.framework.api.query.IResultNodeSelection selection = getResultNodeSelection();
		if (agent_ == null || !(selection instanceof com.ibm.adapter.framework.query.IResultNodeSelection))
			return false;
		try {
			importResult_ = agent_.performImport(wizard.getImportEnvironment(), (com.ibm.adapter.framework.query.IResultNodeSelection) selection);
			modified_ = false;
			return importResult_ != null;
		} catch (com.ibm.adapter.framework.BaseException e) {
			com.ibm.ccl.discovery.ui.internal.utilities.DiscUIHelper.getDefault().showExceptionMessage(e, getShell(),
					getTitle(), e.getMessage());
			return false;
		}
	}
}
