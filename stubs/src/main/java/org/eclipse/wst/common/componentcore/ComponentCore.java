// Stand-in for WTP flexible-project components (host program, org.eclipse.wst.common.componentcore). A
// project is a component when it is faceted (see ProjectFacetsManager); otherwise there is none (null).
package org.eclipse.wst.common.componentcore;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class ComponentCore {

	public static IVirtualComponent createComponent(IProject project) {
		if (ProjectFacetsManager.create(project) == null)
			return null;
		return new VirtualComponent(project);
	}

	/** A reference from one component to another. */
	public static IVirtualReference createReference(IVirtualComponent from, final IVirtualComponent to) {
		return new IVirtualReference() {
			public IVirtualComponent getReferencedComponent() {
				return to;
			}
		};
	}
}
