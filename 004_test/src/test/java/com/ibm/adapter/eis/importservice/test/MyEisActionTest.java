/*
 * Runs the test action contributed to the workbench action sets against a repository folder named
 * by the myeis.repository system property. The first run, on an empty folder, must report on
 * System.err that there is no port type. After two text files are written, a second run must print
 * nothing and leave Customer.wsdl in project MyEisTest with Customer's operations and none from
 * Order.txt.
 */
package com.ibm.adapter.eis.importservice.test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.j2ctools.host.Host;
import org.junit.Test;

/** The contributed test action imports from the test adapter's repository into MyEisTest, or says why not. */
public class MyEisActionTest {

	/**
	 * Captures what the action writes to System.err and restores the old stream in finally, even
	 * when the action throws.
	 */
	private static String run(IWorkbenchWindowActionDelegate action) {
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream old = System.err;
		System.setErr(new PrintStream(err, true));
		try {
			// The action is run with no action object, as the delegate receives nothing from a
			// menu here.
			action.run(null);
		} finally {
			System.setErr(old);
		}
		return err.toString();
	}

	@Test
	public void contributedActionImportsThePortTypeIntoMyEisTest() throws Exception {
		Host.bootHeadless();
		IWorkbenchWindowActionDelegate action = null;
		// Scans every action of every action set; the last one with the id wins, and action stays
		// null if none has it.
		for (IConfigurationElement set : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.actionSets"))
			for (IConfigurationElement a : set.getChildren("action"))
				if ("com.ibm.adapter.eis.importservice.test.MyEisAction".equals(a.getAttribute("id")))
					action = (IWorkbenchWindowActionDelegate) a.createExecutableExtension("class");
		File repository = Files.createTempDirectory("myeis").toFile();
		// Points the repository at a fresh empty temporary folder.
		System.setProperty("myeis.repository", repository.getPath());

		String err = run(action);
		assertTrue(err, err.contains("holds no port type"));

		// Each non-blank line is an operation name; the blank line separates getCustomer from
		// updateCustomer.
		Files.write(new File(repository, "Customer.txt").toPath(), "getCustomer\n\nupdateCustomer\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(repository, "Order.txt").toPath(), "placeOrder\n".getBytes(StandardCharsets.UTF_8));
		err = run(action);
		// Success is judged by nothing written to System.err.
		assertTrue(err, err.isEmpty());
		IFile wsdl = ResourcesPlugin.getWorkspace().getRoot().getProject("MyEisTest").getFile("Customer.wsdl");
		String text = new String(wsdl.getContents().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("portType name=\"Customer\"") && text.contains("operation name=\"getCustomer\"")
				&& text.contains("operation name=\"updateCustomer\"") && !text.contains("placeOrder"));
	}
}
