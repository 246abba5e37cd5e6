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

	public static EJBArtifactEdit getEJBArtifactEditForRead(org.eclipse.core.resources.IProject project) {
		return new EJBArtifactEdit(org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project));
	}

	public IVirtualComponent getEJBClientJarModule() {
		return null;
	}

	public void dispose() {
	}

	/** The module's META-INF/ejb-jar.xml. */
	public org.eclipse.jst.j2ee.ejb.EJBJar getEJBJar() {
		return new org.eclipse.jst.j2ee.ejb.EJBJar(component.getProject(),
				component.getRootFolder().getUnderlyingFolder().getFile(new org.eclipse.core.runtime.Path("META-INF/ejb-jar.xml"))); //$NON-NLS-1$
	}
}
