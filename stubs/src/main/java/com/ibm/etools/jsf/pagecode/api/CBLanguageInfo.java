// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): a page's code-behind
// language ("java" or "none") and the location of its page code file.
package com.ibm.etools.jsf.pagecode.api;

import org.eclipse.core.runtime.IPath;

public class CBLanguageInfo {
	public String language;
	public IPath location;

	public CBLanguageInfo(String language, IPath location) {
		this.language = language;
		this.location = location;
	}
}
