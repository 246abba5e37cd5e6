// Stand-in for the IDE's Java annotations plug-in (com.ibm.etools.annotations.core, a host program): adds an
// annotation to a method of a compilation unit, after its Javadoc, with the import of its type.
package com.ibm.etools.annotations.core.internal.utils;

import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.JavaModelException;

public class InternalUtils {
	public static void addAnnotationToCUafterJavaDoc(ICompilationUnit cu, String packageName, String annotation, IMethod method,
			boolean commit) throws JavaModelException {
		if (cu == null || method == null || annotation == null || !method.exists())
			return;
		String simple = annotation.startsWith("@") ? annotation.substring(1) : annotation; //$NON-NLS-1$
		if (simple.indexOf('(') >= 0)
			simple = simple.substring(0, simple.indexOf('('));
		simple = simple.trim();
		IBuffer buffer = cu.getBuffer();
		ISourceRange range = method.getSourceRange();
		ISourceRange doc = method.getJavadocRange();
		int offset = doc != null ? doc.getOffset() + doc.getLength() : range.getOffset();
		String contents = buffer.getContents();
		while (offset < contents.length() && Character.isWhitespace(contents.charAt(offset)))
			offset++;
		String existing = contents.substring(offset, range.getOffset() + range.getLength());
		if (existing.startsWith(annotation) || existing.startsWith("@" + simple + "(") || existing.startsWith("@" + simple + "\n")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			return;
		int lineStart = contents.lastIndexOf('\n', offset - 1) + 1;
		String indent = contents.substring(lineStart, offset);
		if (indent.trim().length() > 0)
			indent = ""; //$NON-NLS-1$
		buffer.replace(offset, 0, annotation + "\n" + indent); //$NON-NLS-1$
		if (packageName != null && packageName.length() > 0 && simple.indexOf('.') < 0 && !"java.lang".equals(packageName)) //$NON-NLS-1$
			cu.createImport(packageName + "." + simple, null, null); //$NON-NLS-1$
		if (commit) {
			if (cu.isWorkingCopy())
				cu.commitWorkingCopy(true, null);
			else
				buffer.save(null, true);
		}
	}
}
