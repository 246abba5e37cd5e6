// Stand-in for the language tools' shared writer helpers (library, com.ibm.lang.common.writer): class and package
// name of a compilation unit, from 006's com.ibm.etools.marshall.codegen.common.CodegenUtil, which does the work.
package com.ibm.lang.common.writer;

import org.eclipse.jdt.core.ICompilationUnit;

public class CodegenUtil {

	public static String getClassName(ICompilationUnit compilationUnit) {
		return com.ibm.etools.marshall.codegen.common.CodegenUtil.getClassName(compilationUnit);
	}

	public static String getPackageName(ICompilationUnit compilationUnit) {
		return com.ibm.etools.marshall.codegen.common.CodegenUtil.getPackageName(compilationUnit);
	}
}
