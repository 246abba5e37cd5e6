// Stand-in for WTP's Java EE module facet install data model (host program, org.eclipse.jst.j2ee.project.facet):
// the data of a module facet to install (IFacetDataModelProperties.FACET_ID and the module settings).
package org.eclipse.jst.j2ee.project.facet;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;

public abstract class J2EEModuleFacetInstallDataModelProvider extends AbstractDataModelProvider {

	public Object getDefaultProperty(String propertyName) {
		return super.getDefaultProperty(propertyName);
	}
}
