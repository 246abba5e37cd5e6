// Stand-in for the IDE's Java annotations plug-in (com.ibm.etools.annotations.core, a host program): the
// compilation unit whose annotations are read.
package com.ibm.etools.annotations.core.data;

import org.eclipse.jdt.core.ICompilationUnit;

public class AnnotatedClassInfo {
	private final ICompilationUnit compilationUnit;

	public AnnotatedClassInfo(ICompilationUnit compilationUnit) {
		this.compilationUnit = compilationUnit;
	}

	public ICompilationUnit getCompilationUnit() {
		return compilationUnit;
	}
}
