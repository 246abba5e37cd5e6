// Stand-in for WTP (host program, org.eclipse.jst.j2ee.internal.web.archive.operations): the provider of the data model that creates a dynamic web project.
package org.eclipse.jst.j2ee.internal.web.archive.operations;

import org.eclipse.wst.common.componentcore.datamodel.FacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.internal.util.IModuleConstants;

public class WebFacetProjectCreationDataModelProvider extends FacetProjectCreationDataModelProvider {

	protected String[] getFacetIds() {
		return new String[] { IModuleConstants.JST_JAVA, IModuleConstants.JST_WEB };
	}
}
