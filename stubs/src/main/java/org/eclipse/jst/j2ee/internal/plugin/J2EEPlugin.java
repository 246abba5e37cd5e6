// Stand-in for WTP's J2EE plug-in (host program, org.eclipse.jst.j2ee.internal.plugin): its preferences.
package org.eclipse.jst.j2ee.internal.plugin;

public class J2EEPlugin {
	private static final J2EEPlugin INSTANCE = new J2EEPlugin();
	private final J2EEPreferences preferences = new J2EEPreferences();

	public static J2EEPlugin getDefault() {
		return INSTANCE;
	}

	public J2EEPreferences getJ2EEPreferences() {
		return preferences;
	}
}
