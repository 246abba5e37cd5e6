// Stand-in for the IDE's web tools (com.ibm.etools.webtools, host program): facts about a page's model.
package com.ibm.etools.webtools.customtag.support.common;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class SourceEditorUtil {
	/** True for a JSP page (by its file extension). */
	public static boolean isJSPEnabled(IDOMModel model) {
		String location = model == null ? null : model.getBaseLocation();
		if (location == null)
			return false;
		String l = location.toLowerCase();
		return l.endsWith(".jsp") || l.endsWith(".jspx") || l.endsWith(".jspf"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
