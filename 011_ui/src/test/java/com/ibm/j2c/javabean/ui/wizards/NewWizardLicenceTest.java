package com.ibm.j2c.javabean.ui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.j2ctools.host.Host;
import org.junit.Test;

/**
 * File > New > J2C: the J2C bean and command bean wizards are contributed, and the workbench cannot create them
 * while the licence is refused (the New wizard dialog reports the CoreException).
 */
public class NewWizardLicenceTest {

	@Test
	public void contributedWizardsFailToCreateWithoutLicence() {
		Host.bootHeadless();
		Display.getDefault();
		Set<String> refused = new HashSet<String>();
		for (IConfigurationElement ce : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.newWizards")) {
			if (!"wizard".equals(ce.getName()) || !ce.getAttribute("id").startsWith("com.ibm.j2c.javabean.ui."))
				continue;
			assertEquals("com.ibm.j2c.ui.category", ce.getAttribute("category"));
			try {
				ce.createExecutableExtension("class");
				fail(ce.getAttribute("id") + " was created without a licence");
			} catch (CoreException e) {
				assertTrue(String.valueOf(e), refusedLicence(e.getStatus().getException()));
				refused.add(ce.getAttribute("id"));
			}
		}
		assertTrue(refused.contains("com.ibm.j2c.javabean.ui.wizards.J2CJavaBeanWizard"));
		assertTrue(refused.contains("com.ibm.j2c.javabean.ui.wizards.J2CCommandBeanWizard"));
	}

	/** The licence checker's RuntimeException holding the licence service's refusal. */
	private static boolean refusedLicence(Throwable t) {
		for (; t != null; t = t.getCause())
			if (t instanceof RuntimeException && t.getCause() instanceof CoreException
					&& t.getCause().getMessage().startsWith("No licence is available for com.ibm.j2c.ui"))
				return true;
		return false;
	}
}
