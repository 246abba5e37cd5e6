// Stand-in for WTP's J2EE preferences (host program, org.eclipse.jst.j2ee.internal.plugin): WTP's defaults.
package org.eclipse.jst.j2ee.internal.plugin;

public class J2EEPreferences {

	public String getString(String name) {
		if ("ejbContent".equals(name)) //$NON-NLS-1$
			return "ejbModule"; //$NON-NLS-1$
		return null;
	}
}
