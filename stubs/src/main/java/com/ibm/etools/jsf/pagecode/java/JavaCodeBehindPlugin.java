// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): the Java code-behind
// language.
package com.ibm.etools.jsf.pagecode.java;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;

public class JavaCodeBehindPlugin {
	/** The managed bean name of the page's page code: pc_ and the page code class name (list.jsp gives pc_List). */
	public static String getCodeBehindBeanName(IDOMDocument document) {
		IFile page = CodeBehindUtil.getFileForPage(document);
		if (page == null)
			return null;
		String name = page.getFullPath().removeFileExtension().lastSegment();
		return "pc_" + Character.toUpperCase(name.charAt(0)) + name.substring(1); //$NON-NLS-1$
	}
}
