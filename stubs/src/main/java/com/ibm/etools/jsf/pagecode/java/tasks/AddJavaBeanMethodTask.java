// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): writes the action that
// invokes one method of a page's Java bean into the page code: a field with getter and setter per parameter
// (<method>Param<i>, the page's input), a result field with getter (<method>Result) and the action method
// do<Bean><Method>Action, which calls the method through the bean's getter and hands the exception to logException.
// Names the page code already uses (the suggested ids) get a number.
package com.ibm.etools.jsf.pagecode.java.tasks;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.Method;

import com.ibm.etools.webtools.javamodel.api.JavaModel;

public class AddJavaBeanMethodTask {
	private final Method method;
	private final String beanName;
	private final String beanClassName;
	private final String getterName;
	private final String[] parameterNames;
	private final Map suggestedIds;
	private final String exception;
	private final String exceptionImport;
	private byte initializationStyle;
	private IProgressMonitor monitor;
	private JavaModel javaModel;

	/** parameterNames: the names of the parameter fields, null for <method>Param<i>. */
	public AddJavaBeanMethodTask(Method method, String beanName, String beanClassName, String getterName, String[] parameterNames,
			Map suggestedIds, String exception, String exceptionImport) {
		this.method = method;
		this.beanName = beanName;
		this.beanClassName = beanClassName;
		this.getterName = getterName;
		this.parameterNames = parameterNames;
		this.suggestedIds = suggestedIds;
		this.exception = exception;
		this.exceptionImport = exceptionImport;
	}

	/** How the bean's getter creates the bean (2: in the getter, on first use, as AddJSFJavaBeanCommand writes it). */
	public void setInitializationStyle(byte style) {
		initializationStyle = style;
	}

	public byte getInitializationStyle() {
		return initializationStyle;
	}

	public void setProgressMonitor(IProgressMonitor monitor) {
		this.monitor = monitor;
	}

	public void setJavaModel(JavaModel javaModel) {
		this.javaModel = javaModel;
	}

	private String unique(String name) {
		String n = name;
		for (int i = 1; suggestedIds != null && suggestedIds.containsKey(n); i++)
			n = name + i;
		if (suggestedIds != null)
			suggestedIds.put(n, n);
		return n;
	}

	private static String upper(String s) {
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	private void property(IType type, String typeName, String name, boolean setter) throws JavaModelException {
		type.createField("protected " + typeName + " " + name + ";", null, false, monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		type.createMethod("public " + typeName + " get" + upper(name) + "() {\n\treturn " + name + ";\n}", null, false, monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (setter)
			type.createMethod("public void set" + upper(name) + "(" + typeName + " " + name + ") {\n\tthis." + name + " = " + name //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
					+ ";\n}", null, false, monitor); //$NON-NLS-1$
	}

	public void run(IProgressMonitor monitor) throws JavaModelException {
		if (monitor != null)
			this.monitor = monitor;
		IType type = javaModel.getType();
		if (type == null || !type.exists())
			throw new IllegalStateException("The page code class " + javaModel.getFile().getFullPath() + " does not exist."); //$NON-NLS-1$ //$NON-NLS-2$
		if (exceptionImport != null)
			type.getCompilationUnit().createImport(exceptionImport, null, this.monitor);
		String name = method.getName();
		StringBuilder args = new StringBuilder();
		for (int i = 0; i < method.getParameters().size(); i++) {
			String p = unique(parameterNames != null ? parameterNames[i] : name + "Param" + i); //$NON-NLS-1$
			property(type, (String) method.getParameters().get(i), p, true);
			args.append(i > 0 ? ", " : "").append(p); //$NON-NLS-1$ //$NON-NLS-2$
		}
		JavaHelpers returnType = method.getReturnType();
		String call = getterName + "()." + name + "(" + args + ");"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (returnType != null && !"void".equals(returnType.getQualifiedName())) { //$NON-NLS-1$
			String result = unique(name + "Result"); //$NON-NLS-1$
			property(type, returnType.getQualifiedName(), result, false);
			call = result + " = " + call; //$NON-NLS-1$
		}
		String action = unique("do" + upper(beanName) + upper(name) + "Action"); //$NON-NLS-1$ //$NON-NLS-2$
		String body = exception == null ? "\t" + call + "\n" //$NON-NLS-1$ //$NON-NLS-2$
				: "\ttry {\n\t\t" + call + "\n\t} catch (" + exception + " e) {\n\t\tlogException(e);\n\t}\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		type.createMethod("/**\n * Invokes " + beanClassName + "." + name + " on the page's bean.\n */\npublic String " + action + "() {\n" + body //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				+ "\treturn \"\";\n}", null, false, this.monitor); //$NON-NLS-1$
	}
}
