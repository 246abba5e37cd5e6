/*
 * Checks that the importer preference page is contributed under its id and can be created and
 * initialised.
 */
package com.ibm.j2c.ui.core.preferences;

import static org.junit.Assert.assertNotNull;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.j2ctools.host.Host;
import org.junit.Test;

/** The importer preference page contributed to Window > Preferences. */
public class ImporterPreferencePageTest {

	@Test
	public void contributedPageIsCreated() throws Exception {
		Host.bootHeadless();
		IConfigurationElement page = null;
		// Keeps the last contribution whose id matches; null afterwards means none was found.
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.preferencePages"))
			if ("com.ibm.j2c.ui.core.preferences.ImporterPreferencePage".equals(e.getAttribute("id")))
				page = e;
		assertNotNull(page);
		IWorkbenchPreferencePage prefs = (IWorkbenchPreferencePage) page.createExecutableExtension("class");
		// A null workbench is passed, so the test passes only if init accepts it.
		prefs.init(null);
	}
}
