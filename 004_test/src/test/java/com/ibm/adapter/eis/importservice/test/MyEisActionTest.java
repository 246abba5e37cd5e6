package com.ibm.adapter.eis.importservice.test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.j2ctools.host.Host;
import org.junit.Test;

/** J05: the contributed test action reports that its resource adapter is not installed. */
public class MyEisActionTest {

	@Test
	public void contributedActionReportsTheMissingAdapter() throws Exception {
		Host.bootHeadless();
		IWorkbenchWindowActionDelegate action = null;
		for (IConfigurationElement set : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.actionSets"))
			for (IConfigurationElement a : set.getChildren("action"))
				if ("com.ibm.adapter.eis.importservice.test.MyEisAction".equals(a.getAttribute("id")))
					action = (IWorkbenchWindowActionDelegate) a.createExecutableExtension("class");
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream old = System.err;
		System.setErr(new PrintStream(err, true));
		try {
			action.run(null);
		} finally {
			System.setErr(old);
		}
		assertTrue(err.toString(), err.toString().startsWith("The resource adapter MyEISResourceAdapter 1.0 (IBM) is not installed."));
	}
}
