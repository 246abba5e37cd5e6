/*
 * Wizard page for folder migration. displayResults puts a ServicesFileSystemTreeModel into a
 * checkbox tree, where each folder lists its subfolders before its service transformers, and
 * checks everything. Check changes cascade to subtrees and revalidate the page, so the page
 * completes only while at least one service is checked. getNextPage writes the checked
 * transformers into the MigrationWizard. It then either hands them to the multi-project page, or
 * transforms them into the single project and moves on through nextAfterTransformation.
 */
package com.ibm.j2c.migration.wsadie.internal.wizards;

import com.ibm.j2c.javabean.ui.internal.wizards.J2CCommandBean_SelectionPage;
import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.model.ServicesFileSystemTreeModel;
import com.ibm.j2c.migration.wsadie.internal.utils.WSDLtoJ2CBeanTransformer;

import java.util.Vector;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Folder migration: shows the folders and service WSDL files found under the chosen folder and lets the
 * user choose the services to migrate. Only the checked services stay in the wizard's transformers.
 */
public class FolderServicesSelectionPage extends WizardPage {

	private CheckboxTreeViewer viewer_;
	/**
	 * The tree shown last. While it is null, select-all and deselect-all do nothing and
	 * getSelectedTransformers returns an empty list.
	 */
	private ServicesFileSystemTreeModel model_;

	public FolderServicesSelectionPage(String pageName) {
		super(pageName);
		// The page stays incomplete until validatePage finds a checked service.
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		Label label = new Label(composite, SWT.NONE);
		label.setText(J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_SELECT_SERVICE_WSDLS);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

		viewer_ = new CheckboxTreeViewer(composite, SWT.BORDER);
		// The tree takes the left column and spans two rows, so the two buttons stack beside it.
		viewer_.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 2));
		viewer_.setContentProvider(new ServicesContentProvider());
		viewer_.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				if (element instanceof ServicesFileSystemTreeModel) {
					return new Path(((ServicesFileSystemTreeModel) element).getPath()).lastSegment();
				}
				// Each non-folder element is a transformer, since the content provider yields only
				// these two kinds. The label is the service name with its file, e.g. "OrderService
				// (orders.wsdl)", or the file alone when the service object or its name is
				// missing.
				WSDLtoJ2CBeanTransformer tr = (WSDLtoJ2CBeanTransformer) element;
				String name = tr.getServiceObject() != null ? tr.getServiceObject().getName() : null;
				String file = new Path(tr.getWsdlURI()).lastSegment();
				return name != null ? name + " (" + file + ")" : file;
			}
		});
		viewer_.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				// a folder checks or unchecks everything below it
				viewer_.setSubtreeChecked(event.getElement(), event.getChecked());
				validatePage();
			}
		});

		Button selectAll = new Button(composite, SWT.PUSH);
		selectAll.setText(J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_SELECT_ALL_BUTTON);
		selectAll.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		selectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setAllChecked(true);
			}
		});
		Button deselectAll = new Button(composite, SWT.PUSH);
		deselectAll.setText(J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_DESELECT_ALL_BUTTON);
		deselectAll.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		deselectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setAllChecked(false);
			}
		});
		setControl(composite);
	}

	/**
	 * Shows the services of the folder tree, all of them checked.
	 */
	public void displayResults(ServicesFileSystemTreeModel model) {
		model_ = model;
		// When this is called before the control exists, the model is still kept, and
		// getSelectedTransformers then counts every service as checked because the viewer is null.
		if (viewer_ == null) {
			return;
		}
		viewer_.setInput(model);
		viewer_.expandAll();
		setAllChecked(true);
	}

	private void setAllChecked(boolean state) {
		if (model_ == null) {
			return;
		}
		// Sets each element the model lists, then recomputes completeness once.
		for (Object child : model_.getAllElements()) {
			viewer_.setChecked(child, state);
		}
		validatePage();
	}

	/**
	 * The checked services, in tree order.
	 */
	public Vector getSelectedTransformers() {
		Vector res = new Vector();
		if (model_ != null) {
			for (Object element : model_.getAllElements()) {
				// Only transformers count; folders are skipped even when checked.
				if (element instanceof WSDLtoJ2CBeanTransformer && (viewer_ == null || viewer_.getChecked(element))) {
					res.add(element);
				}
			}
		}
		return res;
	}

	private void validatePage() {
		boolean complete = !getSelectedTransformers().isEmpty();
		setErrorMessage(complete ? null : J2CMigrationMessages.ERROR_USER_CHOICE_SERVICES_NOT_SELECTED);
		setPageComplete(complete);
	}

	/**
	 * Keeps only the checked services. With one target project they are transformed into it here; otherwise
	 * the project configuration page comes next. Then the command bean page (when command beans are
	 * wanted) or the summary.
	 */
	public IWizardPage getNextPage() {
		MigrationWizard wiz = (MigrationWizard) getWizard();
		if (wiz == null) {
			return super.getNextPage();
		}
		MigrationWizardPage migPage = wiz.getMigPage();
		// Replaces the wizard's transformer list, so unchecked services take no further part.
		wiz.transformers = getSelectedTransformers();
		// With several target projects, the multi-project page receives the services and no
		// transformation happens on this path.
		if (!migPage.isSingleProjectGenerationForFolder() && !migPage.generateDataBindingsOnly) {
			wiz.multProjPage.displayResults(wiz.transformers);
			return wiz.multProjPage;
		}
		// In data-bindings-only mode nothing is transformed. Otherwise every checked service is
		// transformed into the project chosen on the migration page, in list order.
		if (!migPage.generateDataBindingsOnly) {
			for (int i = 0; i < wiz.transformers.size(); i++) {
				((WSDLtoJ2CBeanTransformer) wiz.transformers.get(i)).transformWSDL(migPage.getProject());
			}
		}
		return nextAfterTransformation(wiz);
	}

	/**
	 * The command bean page, filled with the command beans of all the services, when command beans are
	 * wanted; otherwise the summary page.
	 */
	static IWizardPage nextAfterTransformation(MigrationWizard wiz) {
		// Command beans are skipped in data-bindings-only mode even when they were asked for.
		if (wiz.getMigPage().isCommandBean && !wiz.getMigPage().generateDataBindingsOnly) {
			J2CCommandBean_SelectionPage cmbPage = wiz.cmbSelPage;
			Vector cmbInfos = new Vector();
			for (int i = 0; i < wiz.transformers.size(); i++) {
				// Gathers the command bean infos of every service into one list, in transformer
				// order.
				cmbInfos.addAll(((WSDLtoJ2CBeanTransformer) wiz.transformers.get(i)).getCommandBeanInfos());
			}
			cmbPage.setMethNames(cmbInfos);
			cmbPage.displayPage();
			return cmbPage;
		}
		SummaryPage page = wiz.sumPage;
		page.displayResults();
		return page;
	}

	private class ServicesContentProvider implements ITreeContentProvider {
		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof ServicesFileSystemTreeModel) {
				ServicesFileSystemTreeModel m = (ServicesFileSystemTreeModel) parentElement;
				// Subfolders come first, then the folder's own services.
				Vector res = new Vector(m.getChildren());
				res.addAll(m.getTransformers());
				return res.toArray();
			}
			return new Object[0];
		}

		public Object getParent(Object element) {
			// Parents are not tracked, so the tree is walked only from the top down.
			return null;
		}

		public boolean hasChildren(Object element) {
			return getChildren(element).length > 0;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
}
