// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): code-behind helpers for a
// page's document.
package com.ibm.etools.jsf.pagecode.api;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class CodeBehindUtil {
	/** The page's file, from its model's location. */
	public static IFile getFileForPage(IDOMDocument document) {
		String location = document == null || document.getModel() == null ? null : document.getModel().getBaseLocation();
		return location == null ? null : ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(location));
	}

	/** Switches the page to the language (through its language adapter), its page code at the default location. */
	public static void switchDocumentLanguageCode(IDOMDocument document, String language) {
		ICBLanguage adapter = document == null ? null : (ICBLanguage) document.getAdapterFor(ICBLanguage.class);
		ICBLanguageFactory factory = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory(language);
		IFile page = getFileForPage(document);
		if (adapter != null && page != null)
			adapter.switchLanguage(language, factory == null ? null : factory.getLocationGenerator().getLocationForJSP(page), true);
	}
}
