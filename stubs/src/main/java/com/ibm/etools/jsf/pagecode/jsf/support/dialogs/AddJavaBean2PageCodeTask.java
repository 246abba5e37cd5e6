// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): writes a Java bean into
// a page code class through JDT: a field of the bean's type and its getter (javadoc tags, body) from the wizard data.
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

import com.ibm.etools.webtools.javamodel.api.JavaDocElement;
import com.ibm.etools.webtools.javamodel.api.JavaModel;

public class AddJavaBean2PageCodeTask {
	protected MethodInvokingJBData fData;

	public AddJavaBean2PageCodeTask(MethodInvokingJBData data) {
		fData = data;
	}

	/** Writes the bean's field and getter into the model's class. */
	public void execute(JavaModel model, IProgressMonitor monitor) throws JavaModelException {
		executeCreateGetterCommand(model, monitor, fData.getPCData().getBeanName());
	}

	/** Adds the field (when missing) and the getter; returns the getter's name. */
	protected String executeCreateGetterCommand(JavaModel jmodel, IProgressMonitor monitor, String javaBeanLabel) throws JavaModelException {
		IType type = jmodel.getType();
		if (type == null || !type.exists())
			throw new JavaModelException(new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.jsf.pagecode", //$NON-NLS-1$
					"The page code class " + jmodel.getFile().getFullPath() + " does not exist."))); //$NON-NLS-1$ //$NON-NLS-2$
		MethodInvokingJBData.JB2PageCodeData pcd = fData.getPCData();
		String bean = pcd.getBeanName();
		String className = pcd.getQualifiedName();
		String getter = "get" + Character.toUpperCase(bean.charAt(0)) + bean.substring(1); //$NON-NLS-1$
		ICompilationUnit cu = type.getCompilationUnit();
		String[] imports = pcd.getImports();
		for (int i = 0; imports != null && i < imports.length; i++)
			cu.createImport(imports[i], null, monitor);
		if (!type.getField(bean).exists())
			type.createField("protected " + className + " " + bean + ";", null, false, monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		StringBuilder sb = new StringBuilder("/**\n"); //$NON-NLS-1$
		List doclets = pcd.getDocletList();
		for (int i = 0; doclets != null && i < doclets.size(); i++) {
			JavaDocElement e = (JavaDocElement) doclets.get(i);
			sb.append(" * @").append(e.getTagName()).append(' ').append(e.getTagComment()).append('\n'); //$NON-NLS-1$
		}
		sb.append(" */\npublic ").append(className).append(' ').append(getter).append("() {\n") //$NON-NLS-1$ //$NON-NLS-2$
				.append(pcd.getGetterContents()).append("\n}\n"); //$NON-NLS-1$
		type.createMethod(sb.toString(), null, false, monitor);
		return getter;
	}
}
