// Stand-in for WTP EAR module editing (host program, org.eclipse.jst.j2ee.componentcore.util): the Java EE level
// of an enterprise application, from its jst.ear facet version.
package org.eclipse.jst.j2ee.componentcore.util;

import org.eclipse.jst.j2ee.internal.J2EEVersionConstants;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class EARArtifactEdit {
	private final IVirtualComponent component;

	protected EARArtifactEdit(IVirtualComponent component) {
		this.component = component;
	}

	/** An edit of the EAR, or null when the component is not an enterprise application. */
	public static EARArtifactEdit getEARArtifactEditForRead(IVirtualComponent component) {
		if (component == null || !J2EEProjectUtilities.isEARProject(component.getProject()))
			return null;
		return new EARArtifactEdit(component);
	}

	/** The J2EE level as J2EEVersionConstants' ids (12, 13, 14, 50, 60, ...); 0 when unknown. */
	public int getJ2EEVersion() {
		String v = J2EEProjectUtilities.getJ2EEProjectVersion(component.getProject());
		if (v == null)
			return 0;
		if (v.equals("1.2")) //$NON-NLS-1$
			return J2EEVersionConstants.J2EE_1_2_ID;
		if (v.equals("1.3")) //$NON-NLS-1$
			return J2EEVersionConstants.J2EE_1_3_ID;
		if (v.equals("1.4")) //$NON-NLS-1$
			return J2EEVersionConstants.J2EE_1_4_ID;
		try {
			return (int) (Float.parseFloat(v) * 10);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void dispose() {
	}
}
