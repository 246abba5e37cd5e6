// Stand-in for the IDE's Java annotations plug-in (com.ibm.etools.annotations.core, a host program): the Java
// element an annotation is on.
package com.ibm.etools.annotations.core.data;

import org.eclipse.jdt.core.IJavaElement;

public class JavaElementInfo {
	private final IJavaElement element;

	public JavaElementInfo(IJavaElement element) {
		this.element = element;
	}

	public IJavaElement getJavaElement() {
		return element;
	}
}
