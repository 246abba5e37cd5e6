// Stand-in for WTP's faceted project creation wizard (host program, org.eclipse.wst.web.ui): one page asking the
// project name; Finish creates a workspace project with the wizard's facet installed (the facets file that
// ProjectFacetsManager reads), WTP's component file with the module's content folder, and, for Java modules, the
// Java nature with a source folder. The data model holds the name under both WTP keys, and the facet data model map
// holds the facet's version under FACET_VERSION.
package org.eclipse.wst.web.ui.internal.wizards;

import java.util.HashMap;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.componentcore.datamodel.FacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public abstract class NewProjectDataModelFacetWizard extends Wizard implements INewWizard {

	public static final String FACET_PROJECT_NAME = "IFacetDataModelProperties.FACET_PROJECT_NAME"; //$NON-NLS-1$
	public static final String PROJECT_NAME = "IProjectCreationPropertiesNew.PROJECT_NAME"; //$NON-NLS-1$
	public static final String FACET_VERSION = "IFacetDataModelPropeties.FACET_VERSION"; //$NON-NLS-1$ (WTP's spelling)

	private final String facetId;
	private final String facetVersion;
	private final boolean javaModule;
	private IDataModel model;

	protected NewProjectDataModelFacetWizard(String facetId, String facetVersion, boolean javaModule, String title) {
		this.facetId = facetId;
		this.facetVersion = facetVersion;
		this.javaModule = javaModule;
		setWindowTitle(title);
		setNeedsProgressMonitor(true);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	public IDataModel getDataModel() {
		if (model == null)
			model = DataModelFactory.createDataModel(new AbstractDataModelProvider() {
				private final FacetMap map = new FacetMap();

				public Object getDefaultProperty(String name) {
					if (FACET_PROJECT_NAME.equals(name))
						return model.isPropertySet(PROJECT_NAME) ? model.getProperty(PROJECT_NAME) : "";
					if (PROJECT_NAME.equals(name))
						return model.isPropertySet(FACET_PROJECT_NAME) ? model.getProperty(FACET_PROJECT_NAME) : "";
					if (IFacetProjectCreationDataModelProperties.FACET_DM_MAP.equals(name)) {
						if (map.isEmpty())
							map.put(facetId, DataModelFactory.createDataModel(new AbstractDataModelProvider() {
								public Object getDefaultProperty(String p) {
									return FACET_VERSION.equals(p) ? ProjectFacetsManager.getProjectFacet(facetId).getVersion(facetVersion) : null;
								}
							}));
						return map;
					}
					// Any other property defaults to null here, including the target runtime,
					// which WTP's facet project creation model supports.
					return null;
				}
			});
		return model;
	}

	public void addPages() {
		// Only a project name page is added, while WTP's faceted project wizard also lets the user
		// choose a target runtime and the project facets.
		addPage(new NamePage());
	}

	public boolean performFinish() {
		final IDataModel m = getDataModel();
		String name = m.getStringProperty(FACET_PROJECT_NAME).trim();
		final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		try {
			ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
				public void run(IProgressMonitor monitor) throws CoreException {
					createProject(project, m, monitor);
				}
			}, null);
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), getWindowTitle(), null, e.getStatus());
			return false;
		}
		m.setProperty(FACET_PROJECT_NAME, name);
		m.setProperty(PROJECT_NAME, name);
		return true;
	}

	/** Creates the project with the facet at the version the facet data model holds. */
	protected void createProject(IProject project, IDataModel m, IProgressMonitor monitor) throws CoreException {
		project.create(monitor);
		project.open(monitor);
		IDataModel facetModel = ((FacetMap) m.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP)).getFacetDataModel(facetId);
		ProjectFacetsManager.create(project, true, monitor).installProjectFacet(
				(org.eclipse.wst.common.project.facet.core.IProjectFacetVersion) facetModel.getProperty(FACET_VERSION), null, monitor);
		String root = VirtualComponent.defaultRoot(facetId);
		IFolder content = project.getFolder(root);
		content.create(true, true, monitor);
		FacetProjectCreationDataModelProvider.writeComponent(project, root, monitor);
		if (!javaModule)
			return;
		IFolder src = facetId.equals("jst.web") ? project.getFolder("src") : content; //$NON-NLS-1$
		if (!src.exists())
			src.create(true, true, monitor);
		// Only the wizard's own facet is installed, so a Java module gets the Java nature and a
		// source folder without the Java facet that WTP's wizard installs with it.
		FacetProjectCreationDataModelProvider.addJavaNature(project, src, monitor);
	}

	/** The facet data models by facet id. */
	private static final class FacetMap extends HashMap implements IFacetProjectCreationDataModelProperties.FacetDataModelMap {
		private static final long serialVersionUID = 1L;

		public IDataModel getFacetDataModel(String id) {
			return (IDataModel) get(id);
		}
	}

	private final class NamePage extends WizardPage {
		private Text name;

		NamePage() {
			super("project"); //$NON-NLS-1$
			setTitle(getWindowTitle());
			setDescription("Enter a project name."); //$NON-NLS-1$
		}

		public void createControl(Composite parent) {
			Composite c = new Composite(parent, SWT.NONE);
			c.setLayout(new GridLayout(2, false));
			new Label(c, SWT.NONE).setText("Project name:"); //$NON-NLS-1$
			name = new Text(c, SWT.BORDER);
			name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			name.setText(getDataModel().getStringProperty(FACET_PROJECT_NAME));
			name.addModifyListener(e -> {
				getDataModel().setProperty(FACET_PROJECT_NAME, name.getText().trim());
				validate();
			});
			setControl(c);
			validate();
		}

		private void validate() {
			String n = name.getText().trim();
			String error = null;
			if (n.length() == 0)
				error = "Enter a project name."; //$NON-NLS-1$
			else {
				IStatus s = ResourcesPlugin.getWorkspace().validateName(n, org.eclipse.core.resources.IResource.PROJECT);
				if (!s.isOK())
					error = s.getMessage();
				else if (ResourcesPlugin.getWorkspace().getRoot().getProject(n).exists())
					error = "A project named " + n + " already exists."; //$NON-NLS-1$ //$NON-NLS-2$
			}
			setErrorMessage(error);
			setPageComplete(error == null);
		}
	}
}
