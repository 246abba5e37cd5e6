/*
 * Tests the RAR catalogue against a temporary rar directory and the workspace. Archives on disk
 * are found in subdirectories and matched by EIS type, vendor and version, and unreadable files
 * are skipped. An import turns an archive into a connector project that takes the place of its
 * on-disk entry, and client projects find the adapter's factory through their build path. A
 * descriptor-less archive gets its connector from its file name.
 */
package com.ibm.j2c.ui.core.internal.rar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.j2ctools.host.Host;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.adapter.j2ca.Connector;
import com.ibm.j2c.ui.core.data.MCF_RAR_Indentifier;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;

/** The RAR catalogue (rardirectory contributions and connector projects) and RAR import. */
public class RARImportManagerTest {

	private static File rarDir;

	@BeforeClass
	public static void boot() throws Exception {
		rarDir = Files.createTempDirectory("rars").toFile();
		// read by the rardirectory contribution of com.ibm.j2c.ui.core's plugin.xml
		System.setProperty("j2c.rardirectory", rarDir.getPath());
		Host.bootHeadless();
	}

	/**
	 * Writes a zip with an optional META-INF/ra.xml and a fixed jar entry; null for raXml gives an
	 * archive with no descriptor.
	 */
	private static File rar(File file, String raXml) throws Exception {
		file.getParentFile().mkdirs();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			if (raXml != null) {
				out.putNextEntry(new ZipEntry("META-INF/ra.xml"));
				out.write(raXml.getBytes(StandardCharsets.UTF_8));
			}
			out.putNextEntry(new ZipEntry("acme.jar"));
			out.write(new byte[] { 'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
		}
		return file;
	}

	/**
	 * A version 1.5 descriptor with one outbound connection definition; the tests match on its EIS
	 * type, vendor and adapter version 2.0, and read its display name and factory class.
	 */
	private static final String RA_15 = "<connector xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"1.5\">"
			+ "<display-name>Acme Adapter</display-name><vendor-name>ACME</vendor-name><eis-type>AcmeEIS</eis-type>"
			+ "<resourceadapter-version>2.0</resourceadapter-version><resourceadapter><outbound-resourceadapter>"
			+ "<connection-definition><managedconnectionfactory-class>com.acme.AcmeMCF</managedconnectionfactory-class>"
			+ "</connection-definition></outbound-resourceadapter></resourceadapter></connector>";

	@Test
	public void catalogueListsImportsAndMatchesRars() throws Exception {
		// Placed in a subdirectory, so the listing must search below rarDir.
		File rar = rar(new File(rarDir, "sub/acme.rar"), RA_15);
		Files.write(new File(rarDir, "broken.rar").toPath(), new byte[] { 1, 2, 3 }); // unreadable: skipped
		RARImportManager manager = RARImportManager.getInstance();

		assertTrue(manager.getAvailableRARs().contains(rar.getAbsolutePath()));
		// The blanks around the EIS type and vendor still match, while version 3.0 below finds
		// nothing.
		assertEquals(rar.getAbsolutePath(), manager.getRarPath(" AcmeEIS", "ACME ", "2.0"));
		assertNull(manager.getRarPath("AcmeEIS", "ACME", "3.0"));
		assertFalse(unreadableListed(manager.getRARInfos()));
		RARInfo onDisk = find(manager.getRARInfos(), "AcmeEIS");
		assertFalse(onDisk.isInWorkspace());
		assertEquals("Acme Adapter", onDisk.getConnector().getDisplayName());

		// Imports into a new project named AcmeConnector, which must be a JCA project with its
		// descriptor under connectorModule.
		assertNotNull(manager.importIfNeeded(rar.getAbsolutePath(), new NullProgressMonitor(), false, "AcmeConnector"));
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("AcmeConnector");
		assertTrue(ResourceUtils.isJCAProject(project));
		assertTrue(project.getFile("connectorModule/META-INF/ra.xml").exists());

		// the imported project is listed once, carrying the archive's location
		List<RARInfo> infos = manager.getRARInfos();
		RARInfo imported = find(infos, "AcmeEIS");
		assertTrue(imported.isInWorkspace());
		assertEquals(rar.getAbsolutePath(), imported.getRARURI());
		// Once the imported entry is removed, no second AcmeEIS entry remains, so the on-disk
		// archive is not listed again beside its project.
		infos.remove(imported);
		assertNull(find(infos, "AcmeEIS"));
		assertFalse(unreadableListed(infos)); // with a connector project as without

		// a project with the connector project on its build path finds the adapter's factory
		IProject client = ResourcesPlugin.getWorkspace().getRoot().getProject("AcmeClient");
		client.create(null);
		client.open(null);
		org.eclipse.core.resources.IProjectDescription d = client.getDescription();
		d.setNatureIds(new String[] { JavaCore.NATURE_ID });
		client.setDescription(d, null);
		JavaCore.create(client).setRawClasspath(new IClasspathEntry[] { JavaCore.newProjectEntry(project.getFullPath()) }, null);
		// The client's only classpath entry is the connector project, so the first identifier
		// comes from the imported descriptor.
		Vector mcfs = ResourceUtils.getMCFRarInfosForProject(client);
		MCF_RAR_Indentifier mcf = (MCF_RAR_Indentifier) mcfs.get(0);
		assertEquals("com.acme.AcmeMCF", mcf.getMcfClassName());
		assertEquals("ACME", mcf.getRarVendor());
	}

	@Test
	public void cicsEciArchiveWithoutDescriptorGetsConnectorFromName() throws Exception {
		File rar = rar(new File(Files.createTempDirectory("cics").toFile(), "cicseci1510.rar"), null);
		Connector connector = new RARInfo(rar.getAbsolutePath()).getConnector();
		assertEquals("CICS", connector.getEisType());
		assertEquals("1.5.1.0", connector.getVersion());
		assertFalse(connector.is15Connector());

		File other = rar(new File(rar.getParentFile(), "other.rar"), null);
		// A descriptor-less archive with another name, such as other.rar, gets no connector.
		assertNull(new RARInfo(other.getAbsolutePath()).getConnector());
	}

	@Test
	public void rarsOnDiskStayListedBesideAConnectorProjectWithoutDescriptor() throws Exception {
		// widget.rar stays in the shared rarDir, while bare.rar is imported from its own
		// directory; after the project's descriptor is deleted, the catalogue must still list the
		// archives on disk.
		rar(new File(rarDir, "widget.rar"), RA_15.replace("AcmeEIS", "WidgetEIS"));
		File other = rar(new File(Files.createTempDirectory("bare").toFile(), "bare.rar"), RA_15.replace("AcmeEIS", "BareEIS"));
		RARImportManager manager = RARImportManager.getInstance();
		assertNotNull(manager.importIfNeeded(other.getAbsolutePath(), new NullProgressMonitor(), false, "BareConnector"));
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("BareConnector");
		try {
			project.getFile("connectorModule/META-INF/ra.xml").delete(true, null);
			assertNotNull(find(manager.getRARInfos(), "WidgetEIS"));
		} finally {
			// The project is deleted even when the check fails, so its descriptor-less state does
			// not reach other tests.
			project.delete(true, null);
		}
	}

	/**
	 * True when any entry has a null connector.
	 */
	private static boolean unreadableListed(List<RARInfo> infos) {
		for (RARInfo info : infos)
			if (info.getConnector() == null)
				return true;
		return false;
	}

	/**
	 * Returns the first entry whose connector has the given EIS type, skipping entries with no
	 * connector, or null when none matches.
	 */
	private static RARInfo find(List<RARInfo> infos, String eisType) {
		for (RARInfo info : infos)
			if (info.getConnector() != null && eisType.equals(info.getConnector().getEisType()))
				return info;
		return null;
	}
}
