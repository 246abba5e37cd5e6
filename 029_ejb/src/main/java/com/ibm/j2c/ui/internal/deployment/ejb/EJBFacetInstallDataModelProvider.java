/*
 * Data model provider for installing an EJB module facet: it answers "jst.ejb" as the default
 * facet id and leaves every other default property to the J2EE module provider.
 */
package com.ibm.j2c.ui.internal.deployment.ejb;

import org.eclipse.jst.j2ee.project.facet.J2EEModuleFacetInstallDataModelProvider;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

@SuppressWarnings("restriction")
public class EJBFacetInstallDataModelProvider extends
		J2EEModuleFacetInstallDataModelProvider {

	public EJBFacetInstallDataModelProvider() {
		super();
	}
	
	/**
	 * Returns zero for any facet version.
	 */
	protected int convertFacetVersionToJ2EEVersion(IProjectFacetVersion aFacetVersion) {
		return 0;
	}

	@Override
	public Object getDefaultProperty(String propertyName) {
		if("IFacetDataModelProperties.FACET_ID".equals(propertyName)){
			return "jst.ejb";
		}		
		return super.getDefaultProperty(propertyName);
	}	

}
