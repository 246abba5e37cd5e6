// Stand-in for WTP's connector (RAR) export (host program, org.eclipse.jst.j2ee.internal.jca.operations):
// zips the content folder of the connector module (COMPONENT, else the project PROJECT_NAME) into the file
// ARCHIVE_DESTINATION.
package org.eclipse.jst.j2ee.internal.jca.operations;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class ConnectorComponentExportDataModelProvider extends AbstractDataModelProvider {

	public static final String ARCHIVE_DESTINATION = "IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION";
	public static final String PROJECT_NAME = "IJ2EEComponentExportDataModelProperties.PROJECT_NAME";
	public static final String COMPONENT = "IJ2EEComponentExportDataModelProperties.COMPONENT";

	public IDataModelOperation getDefaultOperation() {
		return new ExportOperation(model);
	}

	private static final class ExportOperation extends AbstractDataModelOperation {

		ExportOperation(IDataModel model) {
			super(model);
		}

		public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			IVirtualComponent comp = (IVirtualComponent) model.getProperty(COMPONENT);
			if (comp == null)
				comp = ComponentCore.createComponent(
						ResourcesPlugin.getWorkspace().getRoot().getProject(model.getStringProperty(PROJECT_NAME)));
			if (comp == null)
				throw new ExecutionException("No connector module to export.");
			File dest = new File(model.getStringProperty(ARCHIVE_DESTINATION));
			if (dest.getParentFile() != null)
				dest.getParentFile().mkdirs();
			// An existing file at the destination is overwritten without asking; WTP's export
			// model has an OVERWRITE_EXISTING property that its validation checks.
			try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dest))) {
				// Zips whatever files the content folder holds as they stand, without a build;
				// WTP's export packs the module's deployed resources, compiled classes included.
				add(out, comp.getRootFolder().getUnderlyingFolder(), "");
			} catch (IOException | CoreException e) {
				throw new ExecutionException(e.getMessage(), e);
			}
			return Status.OK_STATUS;
		}

		private static void add(ZipOutputStream out, IContainer folder, String prefix) throws IOException, CoreException {
			for (IResource r : folder.members()) {
				String name = prefix + r.getName();
				if (r instanceof IContainer) {
					out.putNextEntry(new ZipEntry(name + "/"));
					out.closeEntry();
					add(out, (IContainer) r, name + "/");
				} else {
					out.putNextEntry(new ZipEntry(name));
					try (InputStream in = ((IFile) r).getContents(true)) {
						in.transferTo(out);
					}
					out.closeEntry();
				}
			}
		}
	}
}
