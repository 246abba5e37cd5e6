// Stand-in for WTP (host program, org.eclipse.wst.common.componentcore.datamodel): the provider of a data model
// that creates a faceted project; it holds one data model per facet to install (FACET_DM_MAP). Its operation makes
// the project FACET_PROJECT_NAME with each facet at its FACET_VERSION_STR (the facets file ProjectFacetsManager
// reads), WTP's component file with the module's content folder, the Java nature with a source folder, and
// FACET_RUNTIME as its primary runtime; a module whose facet model says ADD_TO_EAR is listed in the component file
// of the EAR project EAR_PROJECT_NAME (default: the project's name with "EAR"), made with the jst.ear facet if missing.
package org.eclipse.wst.common.componentcore.datamodel;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetInstallDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualComponent;
import org.eclipse.wst.common.componentcore.internal.util.IModuleConstants;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class FacetProjectCreationDataModelProvider extends AbstractDataModelProvider {

	/** The ids of the facets the project gets (none unless a subclass names them; callers add facet models). */
	protected String[] getFacetIds() {
		return new String[0];
	}

	public void init() {
		FacetMap map = new FacetMap();
		for (String id : getFacetIds()) {
			IDataModel facetModel = DataModelFactory.createDataModel(new AbstractDataModelProvider() {
			});
			facetModel.setProperty(IFacetDataModelProperties.FACET_ID, id);
			map.put(id, facetModel);
		}
		model.setProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP, map);
	}

	public IDataModelOperation getDefaultOperation() {
		return new AbstractDataModelOperation(model) {
			public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				try {
					ResourcesPlugin.getWorkspace().run(m -> createProject(m), monitor);
				} catch (CoreException e) {
					throw new ExecutionException(e.getMessage(), e);
				}
				return Status.OK_STATUS;
			}
		};
	}

	private void createProject(IProgressMonitor m) throws CoreException {
		String name = model.getStringProperty(IFacetDataModelProperties.FACET_PROJECT_NAME);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(m);
		project.open(m);
		IFacetedProject fp = ProjectFacetsManager.create(project, true, m);
		String module = IModuleConstants.JST_UTILITY;
		String ear = null;
		for (Object o : ((java.util.Map) model.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP)).values()) {
			IDataModel facet = (IDataModel) o;
			String id = facet.getStringProperty(IFacetDataModelProperties.FACET_ID);
			fp.installProjectFacet(ProjectFacetsManager.getProjectFacet(id).getVersion(facet.getStringProperty(IFacetDataModelProperties.FACET_VERSION_STR)), null, m);
			if (!id.equals(IModuleConstants.JST_JAVA))
				module = id;
			if (facet.getBooleanProperty(IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR)) {
				ear = facet.getStringProperty(IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME);
				ear = ear.length() > 0 ? ear : name + "EAR"; //$NON-NLS-1$
			}
		}
		Object runtime = model.getProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME);
		if (runtime instanceof IRuntime)
			fp.setPrimaryRuntime((IRuntime) runtime, m);
		String root = module.equals(IModuleConstants.JST_UTILITY) ? "/src" : VirtualComponent.defaultRoot(module); //$NON-NLS-1$
		writeComponent(project, root, m);
		IFolder src = project.getFolder(module.equals(IModuleConstants.JST_EJB) ? root : "src"); //$NON-NLS-1$
		for (IFolder f : new IFolder[] { project.getFolder(root), src })
			if (!f.exists())
				f.create(true, true, m);
		addJavaNature(project, src, m);
		if (ear == null)
			return;
		IProject earProject = ResourcesPlugin.getWorkspace().getRoot().getProject(ear);
		if (!earProject.exists()) {
			earProject.create(m);
			earProject.open(m);
			ProjectFacetsManager.create(earProject, true, m).installProjectFacet(
					ProjectFacetsManager.getProjectFacet("jst.ear").getVersion("1.4"), null, m); //$NON-NLS-1$ //$NON-NLS-2$
			earProject.getFolder("EarContent").create(true, true, m); //$NON-NLS-1$
			writeComponent(earProject, "/EarContent", m); //$NON-NLS-1$
		}
		IFile file = earProject.getFile(VirtualComponent.COMPONENT_FILE);
		try (java.io.InputStream in = file.getContents(true)) {
			String old = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			file.setContents(new ByteArrayInputStream(old.replace("  </wb-module>", "    <dependent-module handle=\"module:/resource/" //$NON-NLS-1$ //$NON-NLS-2$
					+ name + "/" + name + "\" deploy-path=\"/\"/>\n  </wb-module>").getBytes(StandardCharsets.UTF_8)), true, false, m); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (java.io.IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.wst.common.modulecore", "Cannot read " + file, e)); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/** Gives the project the Java nature, with src as its source folder, the JRE and bin as its output folder. */
	public static void addJavaNature(IProject project, IFolder src, IProgressMonitor m) throws CoreException {
		IProjectDescription desc = project.getDescription();
		desc.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(desc, m);
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()),
				JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")) }, //$NON-NLS-1$
				project.getFullPath().append("bin"), m); //$NON-NLS-1$
	}

	/** Writes WTP's component file of the project: one module whose content folder is root. */
	public static void writeComponent(IProject project, String root, IProgressMonitor m) throws CoreException {
		String component = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<project-modules id=\"moduleCoreId\" project-version=\"1.5.0\">\n" //$NON-NLS-1$
				+ "  <wb-module deploy-name=\"" + project.getName() + "\">\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ "    <wb-resource deploy-path=\"/\" source-path=\"" + root + "\"/>\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ "  </wb-module>\n</project-modules>\n"; //$NON-NLS-1$
		project.getFile(VirtualComponent.COMPONENT_FILE).create(new ByteArrayInputStream(component.getBytes(StandardCharsets.UTF_8)), true, m);
	}

	private static final class FacetMap extends HashMap implements IFacetProjectCreationDataModelProperties.FacetDataModelMap {
		private static final long serialVersionUID = 1L;

		public IDataModel getFacetDataModel(String id) {
			return (IDataModel) get(id);
		}
	}
}
