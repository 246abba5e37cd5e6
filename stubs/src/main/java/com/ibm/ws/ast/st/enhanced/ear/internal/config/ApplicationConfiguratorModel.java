// Stand-in for the application server tools' enhanced EAR support (host program, com.ibm.ws.ast.st.enhanced.ear):
// an EAR's configuration, holding its shared libraries. save() writes them to the EAR's
// META-INF/ibmconfig/libraries.xml (a plain list, not the server's own format).
package com.ibm.ws.ast.st.enhanced.ear.internal.config;

import com.ibm.ws.ast.st.enhanced.ear.model.IApplicationConfiguratorModel;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ApplicationConfiguratorModel implements IApplicationConfiguratorModel {

	public static final String LIBRARIES_FILE = "META-INF/ibmconfig/libraries.xml"; //$NON-NLS-1$

	private final IVirtualComponent ear;
	private final SharedLibraryConfigurationModel libraries = new SharedLibraryConfigurationModel();
	private final Object deployment = new Object();
	private boolean saved = false;

	public ApplicationConfiguratorModel(IVirtualComponent ear) {
		this.ear = ear;
	}

	public SharedLibraryConfigurationModel getSharedLibraryConfigModel() {
		return libraries;
	}

	/** The deployment configuration the libraries are bound to. */
	public Object getApplDeploymentConfigurationModel() {
		return deployment;
	}

	public void save() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<libraries>\n"); //$NON-NLS-1$
		for (SharedLibraryConfigurationModel.LibraryEntry e : libraries.getLibraryLst()) {
			sb.append("  <library name=\"").append(e.name).append("\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
			for (Object p : e.classPath)
				sb.append("    <classPath>").append(p).append("</classPath>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			for (Object p : e.nativePath)
				sb.append("    <nativePath>").append(p).append("</nativePath>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append("  </library>\n"); //$NON-NLS-1$
		}
		sb.append("</libraries>\n"); //$NON-NLS-1$
		try {
			IContainer root = ear.getRootFolder().getUnderlyingFolder();
			IFile file = root.getFile(new Path(LIBRARIES_FILE));
			mkdirs(file.getParent());
			ByteArrayInputStream in = new ByteArrayInputStream(sb.toString().getBytes(StandardCharsets.UTF_8));
			if (file.exists())
				file.setContents(in, true, false, null);
			else
				file.create(in, true, null);
			saved = true;
		} catch (CoreException ex) {
			saved = false;
		}
	}

	public boolean isSaveSuccess() {
		return saved;
	}

	private static void mkdirs(IContainer c) throws CoreException {
		if (c.exists() || !(c instanceof IFolder))
			return;
		mkdirs(c.getParent());
		((IFolder) c).create(true, true, null);
	}
}
