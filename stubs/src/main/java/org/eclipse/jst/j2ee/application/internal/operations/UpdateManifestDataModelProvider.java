// Stand-in for WTP's manifest class path update (host program, org.eclipse.jst.j2ee.application.internal.operations):
// sets the Class-Path of a module's META-INF/MANIFEST.MF (UpdateManifestDataModel.MANIFEST_FILE) to the jars of
// UpdateManifestDataModel.CLASSPATH_LIST, keeping the other main attributes.
package org.eclipse.jst.j2ee.application.internal.operations;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class UpdateManifestDataModelProvider extends AbstractDataModelProvider {

	public IDataModelOperation getDefaultOperation() {
		return new AbstractDataModelOperation(model) {
			public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				IFile file = (IFile) model.getProperty("UpdateManifestDataModel.MANIFEST_FILE"); //$NON-NLS-1$
				List jars = (List) model.getProperty("UpdateManifestDataModel.CLASSPATH_LIST"); //$NON-NLS-1$
				try {
					Manifest mf = new Manifest();
					if (file.exists())
						try (InputStream in = file.getContents(true)) {
							mf.read(in);
						}
					Attributes main = mf.getMainAttributes();
					main.putIfAbsent(Attributes.Name.MANIFEST_VERSION, "1.0"); //$NON-NLS-1$
					StringBuilder cp = new StringBuilder();
					for (Object jar : jars == null ? java.util.Collections.emptyList() : jars)
						cp.append(cp.length() > 0 ? " " : "").append(jar); //$NON-NLS-1$ //$NON-NLS-2$
					main.put(Attributes.Name.CLASS_PATH, cp.toString());
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					mf.write(out);
					create(file.getParent(), monitor);
					if (file.exists())
						file.setContents(new ByteArrayInputStream(out.toByteArray()), true, false, monitor);
					else
						file.create(new ByteArrayInputStream(out.toByteArray()), true, monitor);
					return Status.OK_STATUS;
				} catch (Exception e) {
					throw new ExecutionException("Cannot update " + file, e); //$NON-NLS-1$
				}
			}

			public IStatus redo(IProgressMonitor monitor, IAdaptable info) {
				return Status.CANCEL_STATUS;
			}

			public IStatus undo(IProgressMonitor monitor, IAdaptable info) {
				return Status.CANCEL_STATUS;
			}
		};
	}

	private static void create(IContainer c, IProgressMonitor monitor) throws org.eclipse.core.runtime.CoreException {
		if (c instanceof IFolder && !c.exists()) {
			create(c.getParent(), monitor);
			((IFolder) c).create(true, true, monitor);
		}
	}
}
