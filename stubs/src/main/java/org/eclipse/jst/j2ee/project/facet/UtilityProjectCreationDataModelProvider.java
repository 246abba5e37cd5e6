// Stand-in for WTP (host program, org.eclipse.jst.j2ee.project.facet): the provider of the data model that creates a utility (Java) project.
package org.eclipse.jst.j2ee.project.facet;

import org.eclipse.wst.common.componentcore.datamodel.FacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.internal.util.IModuleConstants;

public class UtilityProjectCreationDataModelProvider extends FacetProjectCreationDataModelProvider {

	protected String[] getFacetIds() {
		return new String[] { IModuleConstants.JST_JAVA, IModuleConstants.JST_UTILITY };
	}
}
