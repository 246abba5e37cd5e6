// Stand-in for the IDE's web tools Java model (com.ibm.etools.webtools.javamodel, host program): a held Java file
// (e.g. a page's page code class), edited through JDT.
package com.ibm.etools.webtools.javamodel.api;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

public class JavaModel {
	private final IFile file;
	private int holds = 1;

	JavaModel(IFile file) {
		this.file = file;
	}

	public IFile getFile() {
		return file;
	}

	public ICompilationUnit getCompilationUnit() {
		return JavaCore.createCompilationUnitFrom(file);
	}

	/** The class of the file (the one named after it). */
	public IType getType() {
		ICompilationUnit cu = getCompilationUnit();
		return cu == null ? null : cu.findPrimaryType();
	}

	void hold() {
		holds++;
	}

	public void release() {
		if (holds > 0 && --holds == 0)
			JavaModelManager.getInstance().released(this);
	}
}
