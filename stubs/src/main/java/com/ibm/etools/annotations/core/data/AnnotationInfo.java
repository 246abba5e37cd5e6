// Stand-in for the IDE's Java annotations plug-in (com.ibm.etools.annotations.core, a host program): one Java
// annotation in source, read through JDT.
package com.ibm.etools.annotations.core.data;

import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class AnnotationInfo {
	private final IAnnotation annotation;
	private final JavaElementInfo parent;

	public AnnotationInfo(IAnnotation annotation, JavaElementInfo parent) {
		this.annotation = annotation;
		this.parent = parent;
	}

	public IAnnotation getAnnotation() {
		return annotation;
	}

	public JavaElementInfo getParentJavaElementInfo() {
		return parent;
	}

	/** The annotation as written, e.g. "@Foo(x = 1)". */
	public String annotToString() {
		try {
			String s = annotation.getSource();
			return s != null ? s : "@" + annotation.getElementName(); //$NON-NLS-1$
		} catch (JavaModelException e) {
			return "@" + annotation.getElementName(); //$NON-NLS-1$
		}
	}

	/** The package of the annotation type, resolved in the annotated type; "" when it cannot be resolved. */
	public String getPackageName() {
		String name = annotation.getElementName();
		if (name.lastIndexOf('.') > 0)
			return name.substring(0, name.lastIndexOf('.'));
		try {
			IType type = parent != null && parent.getJavaElement() instanceof IMember ? ((IMember) parent.getJavaElement()).getDeclaringType() : null;
			if (parent != null && parent.getJavaElement() instanceof IType)
				type = (IType) parent.getJavaElement();
			String[][] resolved = type == null ? null : type.resolveType(name);
			return resolved != null && resolved.length > 0 ? resolved[0][0] : ""; //$NON-NLS-1$
		} catch (JavaModelException e) {
			return ""; //$NON-NLS-1$
		}
	}
}
