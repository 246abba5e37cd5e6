// Stand-in for the J2C code generator's Java service helper (com.ibm.adapter.j2c.internal.codegen.util): writes
// the data binding classes (Java records) that a data binding generator produced into the first source folder
// of a Java project. Each record starts with a comment naming the J2C record marker (J2C7004), the
// project-relative schema it was generated from and its business type, which the business-object tools read.
package com.ibm.adapter.j2c.internal.codegen.util;

import commonj.connector.metadata.description.DataBindingDescription;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;

public class JavaServiceHelper {

	public JavaServiceHelper(Object environment) {
	}

	public void generateRecords(DataBindingDescription[] descriptions, IJavaProject javaProject, String typeName,
			String xsdLocation) throws CoreException {
		if (descriptions == null)
			return;
		IPackageFragmentRoot sourceRoot = null;
		for (IPackageFragmentRoot root : javaProject.getPackageFragmentRoots()) {
			if (root.getKind() == IPackageFragmentRoot.K_SOURCE && root.getJavaProject().equals(javaProject)) {
				sourceRoot = root;
				break;
			}
		}
		if (sourceRoot == null)
			return;
		for (DataBindingDescription d : descriptions) {
			String name = d.getDataBindingClassName();
			int dot = name.lastIndexOf('.');
			IPackageFragment pkg = sourceRoot.createPackageFragment(dot > 0 ? name.substring(0, dot) : "", true, null);
			String header = "/* J2C7004 xsdLocation=" + xsdLocation + " typeName=" + typeName + " */\n";
			pkg.createCompilationUnit(name.substring(dot + 1) + ".java", header + d.getDataBindingClassSource(), true, null);
		}
	}
}
