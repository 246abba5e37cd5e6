// Stand-in for the IDE's web tools Java model (com.ibm.etools.webtools.javamodel, host program): reads a method of a
// Java model's class (found by name and parameter types) and its javadoc.
package com.ibm.etools.webtools.javamodel.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;

public class ReadMethodCommand {
	private String identifier;
	private String[] parameterNames;
	private String[] parameters;
	private JavaDocInfo javadoc;

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setParameterNames(String[] names) {
		parameterNames = names;
	}

	/** The parameter types as type signatures. */
	public void setParameters(String[] types) {
		parameters = types;
	}

	public String[] getParameterNames() {
		return parameterNames;
	}

	public void execute(JavaModel model, IProgressMonitor monitor) throws JavaModelException {
		javadoc = null;
		IType type = model.getType();
		if (type == null)
			return;
		IMethod method = type.getMethod(identifier, parameters == null ? new String[0] : parameters);
		if (!method.exists())
			return;
		ISourceRange range = method.getJavadocRange();
		if (range != null)
			javadoc = new JavaDocInfo(method.getCompilationUnit().getSource().substring(range.getOffset(), range.getOffset() + range.getLength()));
	}

	/** The method's javadoc, or null when it has none (or was not found). */
	public JavaDocInfo getJavadoc() {
		return javadoc;
	}
}
