// Stand-in for WTP (host program, org.eclipse.jst.j2ee.internal.ejb.project.operations): the provider of the data model that creates an EJB project.
package org.eclipse.jst.j2ee.internal.ejb.project.operations;

import org.eclipse.wst.common.componentcore.datamodel.FacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.internal.util.IModuleConstants;

public class EjbFacetProjectCreationDataModelProvider extends FacetProjectCreationDataModelProvider {

	protected String[] getFacetIds() {
		return new String[] { IModuleConstants.JST_JAVA, IModuleConstants.JST_EJB };
	}
}
