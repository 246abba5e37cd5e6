// Stand-in for WTP's connector (RAR) import (host program, org.eclipse.jst.j2ee.internal.jca.operations).
// The operation makes a connector project: a workspace project with the jst.connector facet (version from
// META-INF/ra.xml), the .rar unzipped into its connectorModule folder, WTP's component file, and a Java
// build path with connectorModule as source and the adapter's jars as exported libraries. It does not add
// the module to an EAR. ARCHIVE_WRAPPER is set to the imported archive. The target runtime given as
// FACET_RUNTIME becomes the project's primary runtime; FACET_RUNTIME has no valid values listed.
package org.eclipse.jst.j2ee.internal.jca.operations;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.internal.archive.JavaEEArchiveUtilities;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.jst.jee.archive.IArchive;
import org.eclipse.wst.common.componentcore.datamodel.FacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class ConnectorComponentImportDataModelProvider extends AbstractDataModelProvider {

	public static final String FILE_NAME = "IJ2EEArtifactImportDataModelProperties.FILE_NAME";
	public static final String PROJECT_NAME = "IJ2EEComponentImportDataModelProperties.PROJECT_NAME";
	public static final String ARCHIVE_WRAPPER = "IJ2EEComponentImportDataModelProperties.ARCHIVE_WRAPPER";
	public static final String ADD_TO_EAR = "IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR";
	public static final String FACET_RUNTIME = "IFacetProjectCreationDataModelProperties.FACET_RUNTIME";

	public static final String CONTENT_FOLDER = "connectorModule";

	public Object getDefaultProperty(String propertyName) {
		if (PROJECT_NAME.equals(propertyName)) {
			Object file = model.getProperty(FILE_NAME);
			if (file == null)
				return null;
			return new Path(file.toString()).removeFileExtension().lastSegment();
		}
		if (ADD_TO_EAR.equals(propertyName))
			return Boolean.FALSE;
		return super.getDefaultProperty(propertyName);
	}

	public IDataModelOperation getDefaultOperation() {
		return new ImportOperation(model);
	}

	private static final class ImportOperation extends AbstractDataModelOperation {

		ImportOperation(IDataModel model) {
			super(model);
		}

		public IStatus execute(final IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			final File rar = new File(model.getStringProperty(FILE_NAME));
			if (!rar.isFile())
				throw new ExecutionException("Resource adapter archive not found: " + rar.getPath());
			String name = model.getStringProperty(PROJECT_NAME);
			if (name.length() == 0)
				throw new ExecutionException("No project name for " + rar.getPath());
			final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
			if (project.exists())
				throw new ExecutionException("Project " + name + " already exists.");
			final IArchive archive;
			try {
				archive = JavaEEArchiveUtilities.INSTANCE.openArchive(new Path(rar.getAbsolutePath()));
			} catch (Exception e) {
				throw new ExecutionException(e.getMessage(), e);
			}
			final String jcaVersion = jcaVersion(archive);
			JavaEEArchiveUtilities.INSTANCE.closeArchive(archive);
			final Object runtime = model.getProperty(FACET_RUNTIME);
			try {
				ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
					public void run(IProgressMonitor m) throws CoreException {
						createConnectorProject(project, rar, jcaVersion, m);
						if (runtime instanceof IRuntime)
							ProjectFacetsManager.create(project).setPrimaryRuntime((IRuntime) runtime, m);
					}
				}, monitor);
			} catch (CoreException e) {
				throw new ExecutionException(e.getMessage(), e);
			}
			// In this stub ARCHIVE_WRAPPER is set only here, after the project has been created.
			// WTP's import data models open the archive and fill ARCHIVE_WRAPPER as soon as
			// FILE_NAME is set.
			model.setProperty(ARCHIVE_WRAPPER, archive);
			return Status.OK_STATUS;
		}

		private static String jcaVersion(IArchive archive) {
			try {
				Object m = archive.getModelObject();
				if (m instanceof org.eclipse.jst.j2ee.jca.Connector)
					return ((org.eclipse.jst.j2ee.jca.Connector) m).getSpecVersion();
				String v = ((org.eclipse.jst.javaee.jca.Connector) m).getVersion();
				if (v != null && v.length() > 0)
					return v;
			} catch (Exception e) {
				// no or unreadable ra.xml: an annotated JCA 1.6 adapter
			}
			return "1.6";
		}

		private static void createConnectorProject(IProject project, File rar, String jcaVersion, IProgressMonitor m)
				throws CoreException {
			project.create(m);
			project.open(m);
			IFolder content = project.getFolder(CONTENT_FOLDER);
			content.create(true, true, m);
			List<IPath> jars = new ArrayList<IPath>();
			try (ZipFile zip = new ZipFile(rar)) {
				for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements();) {
					ZipEntry entry = en.nextElement();
					IPath path = new Path(entry.getName());
					if (path.segmentCount() == 0 || path.segment(0).equals(".."))
						continue;
					if (entry.isDirectory()) {
						mkdirs(content.getFolder(path), m);
						continue;
					}
					if (path.segmentCount() > 1)
						mkdirs(content.getFolder(path.removeLastSegments(1)), m);
					IFile file = content.getFile(path);
					try (InputStream in = new FilterInputStream(zip.getInputStream(entry)) {
						public void close() {
							// the zip file closes its entries
						}
					}) {
						file.create(in, true, m);
					}
					if (path.segmentCount() == 1 && "jar".equalsIgnoreCase(path.getFileExtension()))
						jars.add(file.getFullPath());
				}
			} catch (IOException e) {
				throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.jst.j2ee", "Cannot read " + rar, e));
			}
			ProjectFacetsManager.create(project, true, m).installProjectFacet(
					ProjectFacetsManager.getProjectFacet(JavaEEProjectUtilities.JCA).getVersion(jcaVersion), null, m);
			FacetProjectCreationDataModelProvider.writeComponent(project, "/" + CONTENT_FOLDER, m);
			IProjectDescription desc = project.getDescription();
			desc.setNatureIds(new String[] { JavaCore.NATURE_ID });
			project.setDescription(desc, m);
			List<IClasspathEntry> cp = new ArrayList<IClasspathEntry>();
			cp.add(JavaCore.newSourceEntry(content.getFullPath(), new IPath[0], new IPath[] { new Path("**/*.jar") }, null));
			for (IPath jar : jars)
				cp.add(JavaCore.newLibraryEntry(jar, null, null, true));
			cp.add(JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")));
			JavaCore.create(project).setRawClasspath(cp.toArray(new IClasspathEntry[cp.size()]),
					project.getFullPath().append("bin"), m);
		}

		private static void mkdirs(IContainer folder, IProgressMonitor m) throws CoreException {
			if (folder.exists() || folder.getType() != IResource.FOLDER)
				return;
			mkdirs(folder.getParent(), m);
			((IFolder) folder).create(true, true, m);
		}
	}
}
