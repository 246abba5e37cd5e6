// Stand-in for the IDE's web model (com.ibm.etools.webtools.model, host program): the web model of one web module.
package com.ibm.etools.webtools.model.api;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public interface WebModel {
	IVirtualComponent getComponent();

	/** The module's JSP pages (.jsp files under its web content folder). */
	default java.util.List getJSP_Pages() {
		return com.ibm.etools.webtools.model.impl.WebPage.pages(getComponent(), "jsp"); //$NON-NLS-1$
	}

	/** The module's HTML pages (.html, .htm and .xhtml files under its web content folder). */
	default java.util.List getHTML_Pages() {
		return com.ibm.etools.webtools.model.impl.WebPage.pages(getComponent(), "html", "htm", "xhtml"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
