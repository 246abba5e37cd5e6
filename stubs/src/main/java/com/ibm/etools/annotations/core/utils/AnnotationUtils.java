// Stand-in for the IDE's Java annotations plug-in (com.ibm.etools.annotations.core, a host program): reads the
// annotations of a compilation unit's methods through JDT.
package com.ibm.etools.annotations.core.utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

import com.ibm.etools.annotations.core.data.AnnotatedClassInfo;
import com.ibm.etools.annotations.core.data.AnnotationInfo;
import com.ibm.etools.annotations.core.data.JavaElementInfo;

public class AnnotationUtils {
	public static AnnotatedClassInfo getAnnotatedClassInfo(ICompilationUnit cu) {
		return new AnnotatedClassInfo(cu);
	}

	/** The annotations of the methods of the unit's types, in source order. */
	public static List<AnnotationInfo> getAllAnnotationInfosUtilMethod(AnnotatedClassInfo info) {
		List<AnnotationInfo> l = new ArrayList<AnnotationInfo>();
		if (info == null || info.getCompilationUnit() == null)
			return l;
		try {
			for (IType t : info.getCompilationUnit().getTypes())
				for (IMethod m : t.getMethods()) {
					JavaElementInfo parent = new JavaElementInfo(m);
					for (IAnnotation a : m.getAnnotations())
						l.add(new AnnotationInfo(a, parent));
				}
		} catch (JavaModelException e) {
			// a unit that cannot be read has no annotations to give
		}
		return l;
	}
}
