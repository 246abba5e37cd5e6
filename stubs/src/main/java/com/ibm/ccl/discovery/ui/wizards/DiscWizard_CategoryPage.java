// Stand-in for the discovery-wizard framework (com.ibm.ccl.discovery / com.ibm.ccl.discpub): a small working
// replacement with only the members its callers in the J2C tooling use.
package com.ibm.ccl.discovery.ui.wizards;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;

/**
 * First page of a discovery wizard: a tree of adapters (and their connections) with an optional tool bar; the
 * selection decides the discovery agent. Subclasses supply the tree input, providers and selection handling.
 */
public class DiscWizard_CategoryPage extends MessageBundleWizardDynamicPage {

	protected IDiscoveryAgent agent_;
	protected IConfiguration configuration_;
	protected Object selectedObject_;
	protected TreeViewer treeViewer_;
	protected IContributionItem[] toolBarItems_;
	protected boolean showTopology_ = true;
	protected IProject configurableProject_;

	public DiscWizard_CategoryPage(String name, DiscUIMessageBundle bundle) {
		super(name, bundle);
		messageBundle_ = bundle;
		initPageTitle();
	}

	protected void initPageTitle() {
		setTitle(messageBundle_.getMessage("DISC_WIZARD_CATEGORY_PAGE_TITLE"));
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		IPropertyUIWidgetFactory factory = getWidgetFactory();
		createTreeViewerTitle(factory, composite);
		SashForm sash = new SashForm(composite, SWT.VERTICAL);
		sash.setLayoutData(new GridData(GridData.FILL_BOTH));
		treeViewer_ = createTreeViewer(factory, sash);
		setControl(composite);
		initPageContents();
	}

	/** The widget factory of the page, or null to draw with plain SWT widgets. */
	protected IPropertyUIWidgetFactory getWidgetFactory() {
		return null;
	}

	protected Label createTreeViewerTitle(IPropertyUIWidgetFactory factory, Composite parent) {
		return null;
	}

	protected TreeViewer createTreeViewer(IPropertyUIWidgetFactory factory, SashForm parent) {
		Composite area = new Composite(parent, SWT.NONE);
		area.setLayout(new GridLayout());
		if (toolBarItems_ != null && toolBarItems_.length > 0) {
			ToolBarManager manager = new ToolBarManager(SWT.FLAT);
			for (int i = 0; i < toolBarItems_.length; i++)
				manager.add(toolBarItems_[i]);
			ToolBar bar = manager.createControl(area);
			bar.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		}
		TreeViewer viewer = new TreeViewer(area, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		return viewer;
	}

	protected void initPageContents() {
		initTreeViewer(treeViewer_);
		ViewerSorter sorter = getViewerStorter();
		if (sorter != null)
			treeViewer_.setSorter(sorter);
		treeViewer_.addSelectionChangedListener(event -> {
			Object selected = ((IStructuredSelection) event.getSelection()).getFirstElement();
			if (selected != selectedObject_) {
				selectedObject_ = selected;
				isModified(true);
			}
			processSelectedObject();
			setPageComplete(validatePage());
		});
		ArrayList input = initTreeInput();
		if (input != null)
			treeViewer_.setInput(input);
		setPageComplete(validatePage());
	}

	protected void initTreeViewer(TreeViewer treeViewer) {
	}

	/** The tree's input, or null when the subclass sets the input itself. */
	protected ArrayList initTreeInput() {
		return null;
	}

	protected ViewerSorter getViewerStorter() {
		return null;
	}

	protected void processSelectedObject() {
	}

	public boolean validatePage() {
		return selectedObject_ != null;
	}

	public Object getSelectedObject() {
		return selectedObject_;
	}

	public void showTopology(boolean show) {
		showTopology_ = show;
	}

	public IDiscoveryAgent getDiscoveryAgent() {
		return agent_;
	}

	public String getResourceAdapterID() {
		return null;
	}

	public String getConnectionName() {
		return null;
	}

	public void setConfigurableProject(IProject project) {
		configurableProject_ = project;
	}

	/** The project the selected agent needs configured first, or null. */
	public IProject hasConfigurableProject() {
		return configurableProject_;
	}

	public void setWizardCanFinish(boolean canFinish) {
		if (getWizard() instanceof DiscWizard)
			((DiscWizard) getWizard()).setCanFinish(canFinish);
	}

	/** Ends the page: the model chosen on it (the discovery agent). */
	public Object performPageFinish() throws BaseException {
		return agent_;
	}

	/** The configuration (agent and writer) of the selected resource adapter. */
	public IConfiguration getConfiguration() {
		return configuration_;
	}
}
