/*
 * Boots the platform headless and checks each subdirectory of the project root that holds a
 * META-INF/MANIFEST.MF. The bundle named by its Bundle-SymbolicName must be installed and ACTIVE,
 * or, for a licence-gated plug-in, RESOLVED with a log entry. Every extension point its plugin.xml
 * declares must be in the extension registry. A second test runs Host in a separate JVM with the
 * migration application and checks that it ends within three minutes and writes a report file.
 */
package org.j2ctools.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.Platform;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The platform starts with every plug-in of the build loaded. */
public class IdeStartTest {

	/** Plug-ins whose activator refuses to start without a licence (they stay RESOLVED and log the refusal). */
	private static final Set<String> LICENCE_GATED = Set.of("com.ibm.j2c.cheatsheet", "com.ibm.j2c.ui.jobs.rardeploy.v61");

	@Test
	public void everyPartPluginIsStartedAndItsExtensionPointsAreRegistered() throws Exception {
		Host.bootHeadless();
		// Counts the parts with a manifest, so that a root holding none fails the last assertion
		// instead of passing with nothing checked.
		int plugins = 0;
		// listFiles gives null when the root is not a directory, and the loop then throws
		// NullPointerException.
		for (File part : Host.projectRoot().toFile().listFiles()) {
			File mf = new File(part, "META-INF/MANIFEST.MF");
			if (!mf.isFile())
				continue;
			plugins++;
			String name;
			try (FileInputStream in = new FileInputStream(mf)) {
				// A header such as "a.b; singleton:=true" keeps only "a.b". A manifest without the
				// header gives null here and throws.
				name = new Manifest(in).getMainAttributes().getValue("Bundle-SymbolicName").split(";")[0].trim();
			}
			Bundle bundle = Platform.getBundle(name);
			assertNotNull(part.getName() + " is not installed", bundle);
			// Gated plug-ins must stay RESOLVED, and the platform log, read again for each of
			// them, must hold an entry for them.
			if (LICENCE_GATED.contains(name)) {
				assertEquals(name, Bundle.RESOLVED, bundle.getState());
				String log = new String(Files.readAllBytes(Platform.getLogFileLocation().toFile().toPath()));
				assertTrue(name + " did not log its refusal", log.contains("!ENTRY " + name));
			} else {
				assertEquals(name + " is not active (see " + Platform.getLogFileLocation() + ")", Bundle.ACTIVE, bundle.getState());
			}
			File pluginXml = new File(part, "plugin.xml");
			// A part without plugin.xml declares no extension points, so only its bundle state is
			// checked.
			if (!pluginXml.isFile())
				continue;
			NodeList points = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pluginXml)
					.getElementsByTagName("extension-point");
			for (int i = 0; i < points.getLength(); i++) {
				String id = ((Element) points.item(i)).getAttribute("id");
				// A simple id is qualified with the bundle name, so "jobs" in bundle "a.b" becomes
				// "a.b.jobs". An id that already holds a dot is used as it is.
				String full = id.indexOf('.') < 0 ? name + "." + id : id;
				assertNotNull(full + " is not in the registry", Platform.getExtensionRegistry().getExtensionPoint(full));
			}
		}
		assertTrue("no part holds META-INF/MANIFEST.MF", plugins > 0);
	}

	/** The host's start with another application than the workbench: the plug-ins start with the platform. */
	@Test
	public void anotherApplicationRunsWithThePluginsStarted() throws Exception {
		Path dir = Files.createTempDirectory("j2c-app");
		File report = dir.resolve("report").toFile();
		// Starts Host as the main class in a new JVM with this test's class path, a workspace
		// under dir and the application id. Its output and errors go to out.txt in dir.
		Process p = new ProcessBuilder(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Dproject.root=" + Host.projectRoot(), "-cp", System.getProperty("java.class.path"), Host.class.getName(),
				"-data", dir.resolve("workspace").toString(), "-application", "com.ibm.j2c.migration.wsadie.J2CMigration",
				"-wsdl=" + dir.resolve("none.wsdl"), "-report=" + report)).redirectErrorStream(true)
				.redirectOutput(dir.resolve("out.txt").toFile()).start();
		// waitFor gives false on timeout, and the process is then killed so that it does not
		// outlive the test.
		boolean ended = p.waitFor(3, TimeUnit.MINUTES);
		if (!ended)
			p.destroyForcibly();
		assertTrue("the application did not end (see " + dir + ")", ended);
		// the migration logs through its plug-in's activator: without it the run fails before it writes the report
		assertTrue("no report from the migration application (see " + dir + ")", new File(dir.toFile(), "report.xml").isFile());
	}
}
