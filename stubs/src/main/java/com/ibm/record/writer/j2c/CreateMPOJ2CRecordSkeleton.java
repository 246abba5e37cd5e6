// Stand-in for the J2C record writers of the language tools (library, com.ibm.record.writer.j2c): writes the
// multiple-part (MPO) J2C record that holds one record of each of the given classes, with an accessor per part.
package com.ibm.record.writer.j2c;

import java.util.ArrayList;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.etools.marshall.codegen.common.CodegenUtil;

public class CreateMPOJ2CRecordSkeleton extends CreateLanguageJ2CRecordSkeleton {
	private final String packageName;
	private final String className;
	private final ArrayList partClassNames;

	public CreateMPOJ2CRecordSkeleton(IJavaProject javaProject, String packageName, String className,
			ArrayList partClassNames, IEnvironment environment) {
		super(javaProject, environment);
		this.packageName = packageName == null ? "" : packageName; //$NON-NLS-1$
		this.className = className;
		this.partClassNames = partClassNames;
	}

	protected String getLanguage() {
		return "MPO"; //$NON-NLS-1$
	}

	public ICompilationUnit createSkeleton() throws BaseException {
		StringBuilder members = new StringBuilder();
		for (Object o : partClassNames) {
			String type = (String) o;
			String field = CodegenUtil.getParameterName(type.substring(type.lastIndexOf('.') + 1));
			members.append("\tprivate ").append(type).append(' ').append(field).append(" = new ").append(type).append("();\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			members.append("\n\tpublic ").append(type).append(" get").append(CodegenUtil.getUppercaseName(field)) //$NON-NLS-1$ //$NON-NLS-2$
					.append("() {\n\t\treturn ").append(field).append(";\n\t}\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return write(packageName, className, "J2C multiple-part record of " + partClassNames.size() + " parts", members.toString()); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
