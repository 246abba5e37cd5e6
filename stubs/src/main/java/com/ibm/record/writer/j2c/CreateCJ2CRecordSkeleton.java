// Stand-in for the J2C record writers of the language tools (library, com.ibm.record.writer.j2c): the writer of
// J2C records for C data types (see CreateLanguageJ2CRecordSkeleton).
package com.ibm.record.writer.j2c;

import org.eclipse.jdt.core.IJavaProject;

import com.ibm.adapter.framework.IEnvironment;

public class CreateCJ2CRecordSkeleton extends CreateLanguageJ2CRecordSkeleton {

	public CreateCJ2CRecordSkeleton(IJavaProject javaProject, IEnvironment environment) {
		super(javaProject, environment);
	}

	protected String getLanguage() {
		return "C"; //$NON-NLS-1$
	}
}
