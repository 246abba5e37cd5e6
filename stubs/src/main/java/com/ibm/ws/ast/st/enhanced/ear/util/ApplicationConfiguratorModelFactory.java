// Stand-in for the application server tools' enhanced EAR support (host program, com.ibm.ws.ast.st.enhanced.ear):
// the configuration model of an EAR module, or null for a component that is not an EAR project.
package com.ibm.ws.ast.st.enhanced.ear.util;

import com.ibm.ws.ast.st.enhanced.ear.internal.config.ApplicationConfiguratorModel;
import com.ibm.ws.ast.st.enhanced.ear.model.IApplicationConfiguratorModel;

import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ApplicationConfiguratorModelFactory {

	public static IApplicationConfiguratorModel createModel(IVirtualComponent ear) {
		if (ear == null || !JavaEEProjectUtilities.isEARProject(ear.getProject()))
			return null;
		return new ApplicationConfiguratorModel(ear);
	}
}
