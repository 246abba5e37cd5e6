// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): where a page's page code
// file goes.
package com.ibm.etools.jsf.pagecode.api;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

public interface ILocationGenerator {
	/** The workspace path of the page code file of the JSP. */
	IPath getLocationForJSP(IFile jsp);
}
