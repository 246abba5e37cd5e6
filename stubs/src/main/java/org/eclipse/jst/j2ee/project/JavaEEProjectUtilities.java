// Stand-in for WTP Java EE project utilities (host program, org.eclipse.jst.j2ee.project): a project's
// module type is the Java EE module facet it carries (see ProjectFacetsManager).
package org.eclipse.jst.j2ee.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class JavaEEProjectUtilities {

	public static final String APPLICATION_CLIENT = "jst.appclient";
	public static final String JCA = "jst.connector";
	public static final String ENTERPRISE_APPLICATION = "jst.ear";
	public static final String EJB = "jst.ejb";
	public static final String UTILITY = "jst.utility";
	public static final String DYNAMIC_WEB = "jst.web";

	private static final String[] MODULE_TYPES = { APPLICATION_CLIENT, JCA, ENTERPRISE_APPLICATION, EJB, UTILITY,
			DYNAMIC_WEB };

	public static boolean isProjectOfType(IProject project, String typeID) {
		IFacetedProject fp = ProjectFacetsManager.create(project);
		return fp != null && fp.hasProjectFacet(ProjectFacetsManager.getProjectFacet(typeID));
	}

	/** The module facet id of the project, or "" when it has none. */
	public static String getJ2EEProjectType(IProject project) {
		IFacetedProject fp = ProjectFacetsManager.create(project);
		if (fp != null)
			for (String type : MODULE_TYPES)
				if (fp.hasProjectFacet(ProjectFacetsManager.getProjectFacet(type)))
					return type;
		return "";
	}

	public static boolean isDynamicWebProject(IProject project) {
		return isProjectOfType(project, DYNAMIC_WEB);
	}

	public static boolean isEJBProject(IProject project) {
		return isProjectOfType(project, EJB);
	}

	public static boolean isJCAProject(IProject project) {
		return isProjectOfType(project, JCA);
	}

	public static boolean isEARProject(IProject project) {
		return isProjectOfType(project, ENTERPRISE_APPLICATION);
	}

	public static boolean isApplicationClientProject(IProject project) {
		return isProjectOfType(project, APPLICATION_CLIENT);
	}
}
