// Stand-in for WTP (host program): the ids of the module facets.
package org.eclipse.wst.common.componentcore.internal.util;

public interface IModuleConstants {
	String JST_JAVA = "jst.java"; //$NON-NLS-1$
	String JST_UTILITY_MODULE = "jst.utility"; //$NON-NLS-1$
	String JST_UTILITY = JST_UTILITY_MODULE;
	String JST_WEB_MODULE = "jst.web"; //$NON-NLS-1$
	String JST_WEB = JST_WEB_MODULE;
	String JST_EJB_MODULE = "jst.ejb"; //$NON-NLS-1$
	String JST_EJB = JST_EJB_MODULE;
}
