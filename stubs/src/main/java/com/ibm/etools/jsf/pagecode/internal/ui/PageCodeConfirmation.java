// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): checks before page code
// is changed.
package com.ibm.etools.jsf.pagecode.internal.ui;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import com.ibm.etools.jsf.pagecode.api.CodeBehindLanguageRegistry;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.api.ICBLanguage;

public class PageCodeConfirmation {
	/** Whether page code may be changed for the page: it must be a page of the workspace. */
	public static boolean isPageCodeOK(Shell shell, IDOMDocument document) {
		IFile page = CodeBehindUtil.getFileForPage(document);
		return page != null && page.exists();
	}

	/** The page's code-behind language: its adapter's, else "java" when its page code file exists, else "none". */
	public static String getLanguage(IDOMDocument document) {
		ICBLanguage adapter = document == null ? null : (ICBLanguage) document.getAdapterFor(ICBLanguage.class);
		if (adapter != null && adapter.getCBInfo() != null)
			return adapter.getCBInfo().language;
		IFile page = CodeBehindUtil.getFileForPage(document);
		if (page == null)
			return "none"; //$NON-NLS-1$
		org.eclipse.core.runtime.IPath location = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory("java") //$NON-NLS-1$
				.getLocationGenerator().getLocationForJSP(page);
		return page.getWorkspace().getRoot().getFile(location).exists() ? "java" : "none"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
