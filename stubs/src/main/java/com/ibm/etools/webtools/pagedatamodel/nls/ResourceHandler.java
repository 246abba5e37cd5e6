// Stand-in for the IDE's page data view and page data model (com.ibm.etools.webtools.pagedata*, host program): its messages.
package com.ibm.etools.webtools.pagedatamodel.nls;

public class ResourceHandler {
	public static String _EXC_classNotFound = "The class {0} is not found."; //$NON-NLS-1$
	public static String UI_Introspecting = "Introspecting {0}"; //$NON-NLS-1$
}
