// Stand-in for the IDE's web model (com.ibm.etools.webtools.model, host program): the web model of a web project.
package com.ibm.etools.webtools.model.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.api.WebModel;

public class ModelUtil {
	/** The web model of the project's web module; the project must exist and be a module. */
	public static WebModel getModel(IProject project) throws WebModelCreationException {
		final IVirtualComponent component = project == null || !project.isAccessible() ? null : ComponentCore.createComponent(project);
		if (component == null)
			throw new WebModelCreationException("No web model for " + project); //$NON-NLS-1$
		return () -> component;
	}
}
