// Stand-in for the discovery-wizard framework (com.ibm.ccl.discovery / com.ibm.ccl.discpub): a small working
// replacement with only the members its callers in the J2C tooling use.
package com.ibm.ccl.discovery.ui.wizards;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.ccl.discovery.ui.api.IDiscoveryFlowModel;
import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;
import com.ibm.ccl.discpub.ui.core.internal.environment.UICoreImportEnvironment;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizard;

import java.util.ArrayList;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;

/**
 * A discovery wizard: pick an adapter (category page), configure its project, initialize its discovery agent,
 * query the EIS, fill in the publishing properties, then write the result through the query page's resource
 * writer. Subclasses add pages (createWizardPages) and steer the flow (getNextPage).
 */
public class DiscWizard extends MessageBundleWizard {

	protected DiscUIMessageBundle messageBundle_;
	protected UICoreImportEnvironment environment_;
	protected IPath[] classifications_;
	protected Object[] context_;
	protected boolean canFinish_ = false;

	protected DiscWizard_CategoryPage categoryPage_;
	protected DiscWizard_ProjectConfigPage projectConfigPage_;
	protected DiscWizard_InitializePage initializePage_;
	protected DiscWizard_QueryPage queryPage_;
	protected DiscWizard_QueryPage parametersPage_;
	protected PublishingPropertiesPage publishingPropertiesPage_;

	public DiscWizard(DiscUIMessageBundle bundle) {
		messageBundle_ = bundle;
		setNeedsProgressMonitor(true);
		doInit();
	}

	protected void doInit() {
		if (messageBundle_ == null)
			messageBundle_ = new DiscUIMessageBundle(null);
		environment_ = new UICoreImportEnvironment();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		if (selection != null)
			context_ = selection.toArray();
	}

	public Object[] getContext() {
		return context_;
	}

	public void setContext(Object[] context) {
		context_ = context;
	}

	public UICoreImportEnvironment getImportEnvironment() {
		return environment_;
	}

	public IPath[] getClassifications() {
		return classifications_;
	}

	public void addPages() {
		ArrayList<IWizardPage> pages = createWizardPages();
		for (int i = 0; i < pages.size(); i++)
			addPage(pages.get(i));
	}

	protected ArrayList<IWizardPage> createWizardPages() {
		return createDiscoveryPages();
	}

	/** The pages of the discovery flow, in flow order; null pages are left out. */
	protected ArrayList<IWizardPage> createDiscoveryPages() {
		ArrayList<IWizardPage> pages = new ArrayList<IWizardPage>();
		IWizardPage[] flow = { getCategoryPage(), getDiscProjectConfigPage(), getDiscInitializePage(),
				getDiscQueryPage(), getPublishingPropertiesPage() };
		for (int i = 0; i < flow.length; i++)
			if (flow[i] != null)
				pages.add(flow[i]);
		return pages;
	}

	public DiscWizard_CategoryPage getCategoryPage() {
		if (categoryPage_ == null)
			categoryPage_ = new DiscWizard_CategoryPage("com.ibm.ccl.discovery.ui.wizards.DiscWizard_CategoryPage",
					messageBundle_);
		return categoryPage_;
	}

	public DiscWizard_ProjectConfigPage getDiscProjectConfigPage() {
		if (projectConfigPage_ == null)
			projectConfigPage_ = new DiscWizard_ProjectConfigPage(
					"com.ibm.ccl.discovery.ui.wizards.DiscWizard_ProjectConfigPage", messageBundle_);
		return projectConfigPage_;
	}

	public DiscWizard_InitializePage getDiscInitializePage() {
		if (initializePage_ == null)
			initializePage_ = new DiscWizard_InitializePage(
					"com.ibm.ccl.discovery.ui.wizards.DiscWizard_InitializePage", messageBundle_);
		return initializePage_;
	}

	public DiscWizard_QueryPage getDiscQueryPage() {
		if (queryPage_ == null)
			queryPage_ = new DiscWizard_QueryPage("com.ibm.ccl.discovery.ui.wizards.DiscWizard_QueryPage",
					messageBundle_);
		return queryPage_;
	}

	public PublishingPropertiesPage getPublishingPropertiesPage() {
		if (publishingPropertiesPage_ == null)
			publishingPropertiesPage_ = new PublishingPropertiesPage(
					"com.ibm.ccl.discovery.ui.wizards.PublishingPropertiesPage", messageBundle_);
		return publishingPropertiesPage_;
	}

	/** The publishing set of the discovery result (made by the query page's resource writer). */
	public IPublishingSet getPublishingSet() {
		return queryPage_ != null ? queryPage_.getPublishingSet() : null;
	}

	/**
	 * The discovery flow: category, then initialize (with the chosen agent), then query, then publishing
	 * properties; other pages follow in the order they were added.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		if (page == categoryPage_) {
			IDiscoveryAgent agent = categoryPage_.getDiscoveryAgent();
			if (agent == null)
				return page;
			getDiscInitializePage().initPage(agent, categoryPage_.getResourceAdapterID(),
					categoryPage_.getConnectionName(), getContext());
			return initializePage_;
		}
		if (page == initializePage_ && initializePage_.getDiscoveryAgent() != null) {
			if (!initializePage_.performPageFinish())
				return page;
			getDiscQueryPage().initPage(initializePage_.getDiscoveryAgent(), initializePage_.getResultNodeResponse());
			return queryPage_;
		}
		if (page == queryPage_ && queryPage_.getPublishingSet() != null) {
			getPublishingPropertiesPage().displayPage(queryPage_.getPublishingSet().createPublishingProperties());
			return publishingPropertiesPage_;
		}
		return getWizardNextPage(page);
	}

	/** The page added after the given one. */
	public IWizardPage getWizardNextPage(IWizardPage page) {
		return super.getNextPage(page);
	}

	public void setCanFinish(boolean canFinish) {
		canFinish_ = canFinish;
		if (getContainer() != null && getContainer().getCurrentPage() != null)
			getContainer().updateButtons();
	}

	public boolean canFinish() {
		return canFinish_;
	}

	/** Records the choices of a page in the flow model; the base pages record nothing. */
	public void serializePage(IWizardPage page, IDiscoveryFlowModel flowModel) {
	}

	public boolean performFinish() {
		if (!beforePerformFinish())
			return false;
		if (!performWizardFinish())
			return false;
		return afterPerformFinish();
	}

	protected boolean beforePerformFinish() {
		return true;
	}

	protected boolean afterPerformFinish() {
		return true;
	}

	protected boolean performWizardFinish() {
		try {
			IProgressMonitor monitor = environment_.getProgressMonitor();
			return performGeneration(monitor) && performSavingPageData(monitor);
		} catch (Exception e) {
			com.ibm.ccl.discovery.ui.internal.utilities.DiscUIHelper.getDefault().showExceptionMessage(e, getShell(),
					messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), e.getMessage());
			return false;
		}
	}

	/** Writes the discovery result through the query page's resource writer. */
	protected boolean performGeneration(IProgressMonitor monitor) throws Exception {
		environment_.setProgressMonitor(monitor);
		IPublishingSet set = getPublishingSet();
		IResourceWriter writer = queryPage_ != null ? queryPage_.getResourceWriter() : null;
		if (writer != null && set != null) {
			if (publishingPropertiesPage_ != null && publishingPropertiesPage_.getPropertyGroup() != null)
				set.applyPublishingProperties(publishingPropertiesPage_.getPropertyGroup());
			writer.performWrite(environment_, set);
		}
		return true;
	}

	/** Saves what the user entered on the pages to the dialog settings. */
	protected boolean performSavingPageData(IProgressMonitor monitor) {
		IWizardPage[] pages = getPages();
		for (int i = 0; i < pages.length; i++)
			if (pages[i] instanceof com.ibm.propertygroup.ui.wizards.MessageBundleWizardPage)
				((com.ibm.propertygroup.ui.wizards.MessageBundleWizardPage) pages[i]).saveToStore();
		return true;
	}

	/** Sets the publishing set of the discovery result (the query page holds it). */
	public void setPublishingSet(IPublishingSet publishingSet) {
		getDiscQueryPage().publishingSet_ = publishingSet;
	}

	/** The page that shows the publishing objects' configuration parameters: the publishing properties page here. */
	public PublishingPropertiesPage getPublishingObjectConfigurationParametersPage() {
		return getPublishingPropertiesPage();
	}
}
