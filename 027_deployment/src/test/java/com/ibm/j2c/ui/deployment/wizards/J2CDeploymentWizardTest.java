/*
 * Four tests, each booting the headless host first. The licence test walks the new and export
 * wizard contributions whose class is J2CDeploymentWizard and expects each creation to fail with
 * the licence message. The other tests call DeploymentUtils directly: listing deployment methods
 * by wizard id, writing a JNDI name into a bean without a class comment, and renaming and tagging
 * a bean method without a comment, then reading the source back from the workspace.
 */
package com.ibm.j2c.ui.deployment.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.widgets.Display;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.j2c.ui.deployment.DeploymentProjects;
import com.ibm.j2c.ui.deployment.properties.DeploymentOptionInfo;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;

/**
 * File > New and File > Export > J2C bean deployment: the wizard cannot be created while the licence is refused.
 * Behind the check, the deployment page's choice of methods comes from the contributed deployment methods, and the
 * JNDI name is written into the bean's class comment also when the bean has none. A changed bean method gets its
 * new name and property binding tags also when it had no comment.
 */
public class J2CDeploymentWizardTest {

	@Test
	public void wizardIsRefusedWithoutLicence() {
		Host.bootHeadless();
		Display.getDefault();
		// Counts contributions that failed as expected; the final check for 2 means one new and
		// one export contribution were found, so a missing contribution also fails the test.
		int refused = 0;
		for (String point : new String[] { "org.eclipse.ui.newWizards", "org.eclipse.ui.exportWizards" })
			for (IConfigurationElement ce : Platform.getExtensionRegistry().getConfigurationElementsFor(point)) {
				if (!"com.ibm.j2c.ui.deployment.wizards.J2CDeploymentWizard".equals(ce.getAttribute("class")))
					continue;
				try {
					ce.createExecutableExtension("class");
					// fail() throws an AssertionError, which the CoreException catch does not
					// take, so a wizard created without a licence fails the test.
					fail("created without a licence");
				} catch (CoreException e) {
					Throwable t = e.getStatus().getException();
					// Walks the cause chain from the status exception to the first
					// RuntimeException whose direct cause is a CoreException; the licence message
					// is read from that inner CoreException, and when no such link exists t ends
					// null and the assertion fails.
					while (t != null && !(t instanceof RuntimeException && t.getCause() instanceof CoreException))
						t = t.getCause();
					assertTrue(String.valueOf(e), t != null && t.getCause().getMessage().startsWith("No licence is available for com.ibm.j2c.ui"));
					refused++;
				}
			}
		assertEquals(2, refused);
	}

	@Test
	public void deploymentPageOffersContributedMethods() {
		Host.bootHeadless();
		Vector options = DeploymentUtils.getDeploymentMethods("com.ibm.j2c.javabean.ui.wizards.J2CJavaBeanWizard");
		Map<String, DeploymentOptionInfo> byId = new HashMap<String, DeploymentOptionInfo>();
		// Options are keyed by id, so a later option with the same id replaces an earlier one in
		// the map.
		for (Object o : options)
			byId.put(((DeploymentOptionInfo) o).getId(), (DeploymentOptionInfo) o);
		DeploymentOptionInfo jsp = byId.get("com.ibm.j2c.ui.internal.deployment.simplejsp.SimpleJSPDeployment");
		assertEquals("Simple JSP", jsp.getDeploymentOptionLabel());
		assertTrue(jsp.isDefaulSelection());
		assertTrue(byId.containsKey("com.ibm.j2c.ui.internal.deployment.ejb.EjbDeployment"));
		// An unknown wizard id must give an empty collection, not null, or isEmpty() would throw a
		// NullPointerException.
		assertTrue(DeploymentUtils.getDeploymentMethods("other.Wizard").isEmpty());
	}

	@Test
	public void jndiNameIsWrittenToBeanWithoutClassComment() throws Exception {
		Host.bootHeadless();
		IProject p = DeploymentProjects.project("JndiProj", "src");
		IFile bean = DeploymentProjects.write(p, "src/sample/AccountServiceImpl.java",
				"package sample;\npublic class AccountServiceImpl {\n}\n");
		// The compilation unit is made from the bean file, and the result is read from the file
		// itself, so the check sees what updateJNDIName saved, including the class declaration
		// left intact.
		DeploymentUtils.updateJNDIName(JavaCore.createCompilationUnitFrom(bean), "eis/CustomerRef");
		String source = DeploymentProjects.read(p, "src/sample/AccountServiceImpl.java");
		assertTrue(source, source.contains("@j2c.connectionFactory jndi-name=\"eis/CustomerRef\"") && source.contains("public class AccountServiceImpl"));
	}

	@Test
	public void beanMethodWithoutCommentIsRenamedAndTagged() throws Exception {
		Host.bootHeadless();
		IProject p = DeploymentProjects.project("ModifyProj", "src");
		IFile bean = DeploymentProjects.write(p, "src/sample/OrderServiceImpl.java",
				"package sample;\npublic class OrderServiceImpl {\n public int getCustomer(int id) { return id; }\n}\n");
		// One parameter description binds the int parameter "id" to the property "customerId"; the
		// same array is passed as both the old and the new parameters, so only the method name
		// changes, from getCustomer to findCustomer.
		J2CParameterDescription id = new J2CParameterDescription();
		id.setPropertyType(int.class);
		id.setParameterName("id");
		id.setPropertyName("customerId");
		ParameterDescription[] pds = { id };
		DeploymentUtils.modifyMethodOld(null, JavaCore.createCompilationUnitFrom(bean), "getCustomer", pds, "findCustomer", pds, false);
		String source = DeploymentProjects.read(p, "src/sample/OrderServiceImpl.java");
		assertTrue(source, source.contains("findCustomer(int id)")
				&& source.contains("@j2c.connectionSpec-property name=\"customerId\" argumentBinding=\"id\""));
	}
}
