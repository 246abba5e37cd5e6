// Stand-in for the IDE's WebSphere web service creation (host program, com.ibm.etools.webservice.was.creation.ui
// .command): reads the bean class (from the web project's class path, else any Java project of the workspace)
// and lists its public instance methods as candidate operations, "name(Type,...)" with the types as written.
package com.ibm.etools.webservice.was.creation.ui.command;

import java.util.Hashtable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.Signature;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

public class JavaToWSDLMethodCommand extends AbstractDataModelOperation {

	private JavaWSDLParameterBase javaWSDLParam;
	private IProject serviceProject;

	public JavaToWSDLMethodCommand() {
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

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		try {
			IType type = findType(javaWSDLParam.getBeanName());
			if (type == null)
				return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.creation.ui", "Bean class not found: " + javaWSDLParam.getBeanName(), //$NON-NLS-1$ //$NON-NLS-2$
						new ClassNotFoundException(javaWSDLParam.getBeanName()));
			Hashtable methods = new Hashtable();
			Hashtable signatures = new Hashtable();
			for (IMethod m : type.getMethods()) {
				if (m.isConstructor() || !Flags.isPublic(m.getFlags()) || Flags.isStatic(m.getFlags()))
					continue;
				String[] types = m.getParameterTypes();
				String[] names = m.getParameterNames();
				String[] sig = new String[1 + 2 * types.length];
				sig[0] = Signature.toString(m.getReturnType());
				StringBuilder key = new StringBuilder(m.getElementName()).append('(');
				for (int i = 0; i < types.length; i++) {
					sig[1 + 2 * i] = Signature.toString(types[i]);
					sig[2 + 2 * i] = names[i];
					key.append(i > 0 ? "," : "").append(sig[1 + 2 * i]); //$NON-NLS-1$ //$NON-NLS-2$
				}
				key.append(')');
				methods.put(key.toString(), Boolean.TRUE);
				signatures.put(key.toString(), sig);
			}
			javaWSDLParam.setBeanType(type);
			javaWSDLParam.setMethods(methods);
			javaWSDLParam.setMethodSignatures(signatures);
		} catch (org.eclipse.core.runtime.CoreException e) {
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.creation.ui", e.getMessage(), e); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	private IType findType(String name) throws org.eclipse.core.runtime.CoreException {
		IJavaProject jp = JavaCore.create(serviceProject);
		IType type = jp != null && jp.exists() ? jp.findType(name) : null;
		for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (type != null)
				break;
			if (p.isAccessible() && p.hasNature(JavaCore.NATURE_ID))
				type = JavaCore.create(p).findType(name);
		}
		return type;
	}
}
