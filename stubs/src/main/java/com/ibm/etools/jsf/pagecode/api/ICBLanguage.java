// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): the code-behind
// language adapter of a page's document.
package com.ibm.etools.jsf.pagecode.api;

import org.eclipse.core.runtime.IPath;

public interface ICBLanguage {
	CBLanguageInfo getCBInfo();

	/** Switches the page to the language, with its page code at the location. */
	void switchLanguage(String language, IPath location, boolean updatePage);
}
