// Stand-in for WTP EJB model editing (host program, org.eclipse.jst.j2ee.ejb.componentcore.util). This
// host keeps no EJB client jar links, so an EJB module has no client jar module.
package org.eclipse.jst.j2ee.ejb.componentcore.util;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class EJBArtifactEdit {

	private final IVirtualComponent component;

	protected EJBArtifactEdit(IVirtualComponent component) {
		this.component = component;
	}

	public static EJBArtifactEdit getEJBArtifactEditForRead(IVirtualComponent component) {
		return new EJBArtifactEdit(component);
	}

	public IVirtualComponent getEJBClientJarModule() {
		return null;
	}

	public void dispose() {
	}
}
