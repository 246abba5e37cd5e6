// Stand-in for the IDE's web service tools (host program, com.ibm.ast.ws.rd.utils): writes the service endpoint
// interface of a bean service, a java.rmi.Remote interface with the selected bean methods (each throwing
// java.rmi.RemoteException), in the bean's package in the web project's first source folder, with the bean's imports.
package com.ibm.ast.ws.rd.utils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.etools.webservice.was.utils.J2EEUtils;

public class SEICreationCommand extends AbstractDataModelOperation {

	private JavaWSDLParameterBase javaWSDLParam;
	private IProject serviceProject;

	public SEICreationCommand() {
		super(null);
	}

	public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		this.javaWSDLParam = javaWSDLParam;
	}

	public JavaWSDLParameterBase getJavaWSDLParam() {
		return javaWSDLParam;
	}

	public void setServiceProject(IProject serviceProject) {
		this.serviceProject = serviceProject;
	}

	public void setEnvironment(IEnvironment environment) {
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		try {
			String sei = javaWSDLParam.getSEIName();
			int dot = sei.lastIndexOf('.');
			IClasspathEntry src = null;
			for (IClasspathEntry e : JavaCore.create(serviceProject).getRawClasspath())
				if (src == null && e.getEntryKind() == IClasspathEntry.CPE_SOURCE)
					src = e;
			if (src == null)
				return new Status(IStatus.ERROR, "com.ibm.ast.ws.rd", "No source folder in " + serviceProject.getName(), //$NON-NLS-1$ //$NON-NLS-2$
						new IllegalStateException(serviceProject.getName()));
			StringBuilder sb = new StringBuilder();
			if (dot > 0)
				sb.append("package ").append(sei.substring(0, dot)).append(";\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
			if (javaWSDLParam.getBeanType() != null && javaWSDLParam.getBeanType().getCompilationUnit() != null)
				for (IImportDeclaration i : javaWSDLParam.getBeanType().getCompilationUnit().getImports())
					sb.append("import ").append(i.getElementName()).append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append("\npublic interface ").append(sei.substring(dot + 1)).append(" extends java.rmi.Remote {\n"); //$NON-NLS-1$ //$NON-NLS-2$
			for (Object o : javaWSDLParam.getMethods().keySet()) {
				String key = (String) o;
				String[] sig = (String[]) javaWSDLParam.getMethodSignatures().get(key);
				if (!Boolean.TRUE.equals(javaWSDLParam.getMethods().get(key)) || sig == null)
					continue;
				sb.append("\tpublic ").append(sig[0]).append(' ').append(key.substring(0, key.indexOf('('))).append('('); //$NON-NLS-1$
				for (int i = 1; i + 1 < sig.length; i += 2)
					sb.append(i > 1 ? ", " : "").append(sig[i]).append(' ').append(sig[i + 1]); //$NON-NLS-1$ //$NON-NLS-2$
				sb.append(") throws java.rmi.RemoteException;\n"); //$NON-NLS-1$
			}
			sb.append("}\n"); //$NON-NLS-1$
			J2EEUtils.writeFile(ResourcesPlugin.getWorkspace().getRoot().getFile(src.getPath().append(sei.replace('.', '/') + ".java")), sb.toString(), monitor); //$NON-NLS-1$
		} catch (Exception e) {
			return new Status(IStatus.ERROR, "com.ibm.ast.ws.rd", String.valueOf(e.getMessage()), e); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}
}
