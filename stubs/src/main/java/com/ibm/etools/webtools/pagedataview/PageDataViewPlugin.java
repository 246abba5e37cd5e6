// Stand-in for the IDE's page data view and page data model (com.ibm.etools.webtools.pagedata*, host program): the page data view's
// plug-in.
package com.ibm.etools.webtools.pagedataview;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class PageDataViewPlugin extends AbstractUIPlugin {
	private static PageDataViewPlugin plugin;

	public static synchronized PageDataViewPlugin getDefault() {
		if (plugin == null)
			plugin = new PageDataViewPlugin();
		return plugin;
	}
}
