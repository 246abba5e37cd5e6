package com.ibm.j2c.ui.plugin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.eclipse.core.runtime.CoreException;
import org.j2ctools.host.Host;
import org.junit.Test;

/**
 * The J2C bean wizard starts behind this check: no licence is available, so the check refuses, every time.
 */
public class LicenseCheckerTest {

	@Test
	public void licenceRequestIsRefusedAndRepeated() throws Exception {
		Host.bootHeadless();
		assertNotNull("activator started", J2CUIPlugin.getInstance());
		for (int i = 0; i < 2; i++) {
			try {
				new LicenseChecker("com.ibm.j2c.ui").licenseCheck();
				fail("licence check passed");
			} catch (RuntimeException e) {
				assertTrue(e.getCause() instanceof CoreException);
			}
		}
	}
}
