// Stand-in for the IDE's web tools (com.ibm.etools.webtools, host program): whether a page is a JSF page.
package com.ibm.etools.webtools.model.util;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class JsfPageUtil {
	/** True when the page's file declares one of the JSF tag libraries. */
	public static boolean isJsfPage(IDOMDocument document) {
		String location = document == null || document.getModel() == null ? null : document.getModel().getBaseLocation();
		if (location == null)
			return false;
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(location));
		if (!file.exists())
			return false;
		try (InputStream in = file.getContents()) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			return text.contains("http://java.sun.com/jsf/core") || text.contains("http://java.sun.com/jsf/html") //$NON-NLS-1$ //$NON-NLS-2$
					|| text.contains("http://xmlns.jcp.org/jsf"); //$NON-NLS-1$
		} catch (Exception e) {
			return false;
		}
	}
}
