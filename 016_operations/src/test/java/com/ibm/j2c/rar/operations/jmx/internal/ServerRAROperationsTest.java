/*
 * Tests server-side J2C operations end to end. A resource adapter archive is built from an
 * in-memory ra.xml and imported once into a workspace project. Each test then registers its own
 * server, deploys through ServerRAROperations or JmxUtils.publishRAR, and inspects the server's
 * configuration through its config service proxy. Wizard-style calls go through an
 * IWizardContainer that runs the runnable at once with a NullProgressMonitor, which can be
 * cancelled beforehand. Deployment finishes in DeployFilesJob jobs, so tests join those jobs
 * before querying. Every test depends on boot having set the shared project first.
 */
package com.ibm.j2c.rar.operations.jmx.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.management.AttributeList;
import javax.management.ObjectName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.internal.ResourceManager;
import org.eclipse.wst.server.core.internal.Server;
import org.j2ctools.host.Host;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.j2c.rar.operations.jmx.internal.utils.JmxUtils;
import com.ibm.j2c.ui.core.data.MCFInfo;
import com.ibm.j2c.ui.core.internal.rar.RARImportManager;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.ws.ast.st.jmx.core.WebSphereJMXUtil;

/** A RAR deployed to the application server stand-in and J2C resources created on it. */
public class ServerRAROperationsTest {

	/**
	 * Descriptor of the test adapter. It has one outbound connection definition with a single
	 * String config property, ServerName, and one inbound message listener with its activation
	 * spec class. The eis-type, vendor-name, resourceadapter-version and display-name are the same
	 * values that operations() sets, and createdActivationSpecGivesItsListenerName expects the
	 * listener type given here.
	 */
	private static final String RA_XML = "<connector xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"1.5\">"
			+ "<display-name>Acme Deploy Adapter</display-name><vendor-name>ACME</vendor-name><eis-type>AcmeDeployEIS</eis-type>"
			+ "<resourceadapter-version>2.0</resourceadapter-version><resourceadapter><outbound-resourceadapter>"
			+ "<connection-definition><managedconnectionfactory-class>com.acme.AcmeMCF</managedconnectionfactory-class>"
			+ "<config-property><config-property-name>ServerName</config-property-name>"
			+ "<config-property-type>java.lang.String</config-property-type></config-property>"
			+ "</connection-definition></outbound-resourceadapter><inbound-resourceadapter><messageadapter><messagelistener>"
			+ "<messagelistener-type>com.acme.AcmeListener</messagelistener-type><activationspec>"
			+ "<activationspec-class>com.acme.AcmeAS</activationspec-class></activationspec></messagelistener>"
			+ "</messageadapter></inbound-resourceadapter></resourceadapter></connector>";

	/**
	 * The imported connector project, set once by boot and reused by every test instead of
	 * importing again.
	 */
	private static IProject project;

	/** Runs the operation at once in the caller's thread, as a wizard dialog's container does when it is not forked. */
	private static final IWizardContainer CONTAINER = container(false);

	/** A container as CONTAINER whose monitor is, if asked, cancelled by the user before the operation starts. */
	private static IWizardContainer container(final boolean cancelled) {
		// Only run has behaviour; the page and shell getters return null and the update methods do
		// nothing, as no dialog exists in this headless run.
		return new IWizardContainer() {
			// fork and cancelable are ignored: the runnable always runs in the calling thread, so
			// its effects are visible as soon as run returns.
			public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable) throws java.lang.reflect.InvocationTargetException, InterruptedException {
				NullProgressMonitor monitor = new NullProgressMonitor();
				// The flag is set before run, so the operation sees a cancelled monitor from its
				// very first check, as container(true) does in
				// cancelledCheckDoesNotGiveTheEarlierAnswer.
				monitor.setCanceled(cancelled);
				runnable.run(monitor);
			}

			public IWizardPage getCurrentPage() {
				return null;
			}

			public Shell getShell() {
				return null;
			}

			public void showPage(IWizardPage page) {
			}

			public void updateButtons() {
			}

			public void updateMessage() {
			}

			public void updateTitleBar() {
			}

			public void updateWindowTitle() {
			}
		};
	}

	@BeforeClass
	public static void boot() throws Exception {
		// The headless host must be up before the workspace and plug-in calls below.
		Host.bootHeadless();
		File rar = new File(Files.createTempDirectory("deploy").toFile(), "acmedeploy.rar");
		// Try-with-resources closes the entry and the zip before the import reads the file; the
		// archive holds only META-INF/ra.xml.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(rar))) {
			out.putNextEntry(new ZipEntry("META-INF/ra.xml"));
			out.write(RA_XML.getBytes(StandardCharsets.UTF_8));
		}
		// Imports into a project named AcmeDeployRA, and the next line looks the project up by
		// that same name, so the two strings must agree.
		RARImportManager.getInstance().importIfNeeded(rar.getAbsolutePath(), new NullProgressMonitor(), false, "AcmeDeployRA");
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("AcmeDeployRA");
	}

	/**
	 * Registers a new server whose runtime type id ends in runtimeVersion; for example "v85" gives
	 * "com.ibm.ws.ast.st.runtime.v85", and publisherIsChosenByServerVersion depends on that
	 * suffix.
	 */
	private static IServer server(String id, final String runtimeVersion) {
		final IRuntimeType type = new IRuntimeType() {
			public String getId() {
				return "com.ibm.ws.ast.st.runtime." + runtimeVersion;
			}
		};
		Server server = new Server(id, "WebSphere " + runtimeVersion + " stand-in", new IRuntime() {
			public String getName() {
				return "WebSphere " + runtimeVersion;
			}

			public IRuntimeType getRuntimeType() {
				return type;
			}
		});
		// The tests never remove a server once added, so servers from earlier tests stay
		// registered; each call therefore uses a different id.
		ResourceManager.getInstance().addServer(server);
		return server;
	}

	/**
	 * A fresh instance identified by EIS type, vendor, connector version and display name, all
	 * matching RA_XML. Tests create one per call so that no state from an earlier call carries
	 * over, except where a single instance is reused on purpose.
	 */
	private static ServerRAROperations operations() {
		ServerRAROperations ops = new ServerRAROperations();
		ops.setEisType("AcmeDeployEIS");
		ops.setVendorName("ACME");
		ops.setConnectorVersion("2.0");
		ops.setDisplayName("Acme Deploy Adapter");
		return ops;
	}

	/**
	 * A single String bean property, serverName, in lower case; the first test checks that it
	 * comes back under the descriptor's ServerName.
	 */
	private static List<EMDUtil.BeanProperty> props(String serverName) {
		return Arrays.asList(new EMDUtil.BeanProperty("serverName", String.class, serverName));
	}

	/**
	 * find(null) returns the jobs of every family; each DeployFilesJob among them is joined, so
	 * the configuration shows the finished deployment before it is queried.
	 */
	private static void waitForDeployment() throws InterruptedException {
		for (Job job : Job.getJobManager().find(null))
			if (job instanceof DeployFilesJob)
				job.join();
	}

	/**
	 * Lists configuration objects of the given type under scope (null for the whole
	 * configuration), each query in a new Session.
	 */
	private static ObjectName[] query(IServer server, ObjectName scope, String type) throws Exception {
		ConfigServiceProxy config = WebSphereJMXUtil.getWebSphereJMXConnection(server).getConfigServiceProxy();
		return config.queryConfigObjects(new Session(), scope, ConfigServiceHelper.createObjectName(null, type, null), null);
	}

	@Test
	public void rarIsDeployedAndConnectionFactoryFoundByJndiName() throws Exception {
		IServer server = server("was85", "v85");
		ServerRAROperations ops = operations();
		// the stopped server is started first; the name is not in use yet
		assertFalse(ops.resourceExists(CONTAINER, "eis/AcmeCF", server, project, props("host1")));
		assertEquals(IServer.STATE_STARTED, server.getServerState());

		// createMCF is expected to install the adapter and create the factory eis/AcmeCF; part of
		// the work runs in a background job, hence the wait.
		assertTrue(ops.createMCF(CONTAINER, server, project, "eis/AcmeCF", props("host1")));
		waitForDeployment();

		// Exactly one adapter is expected, and it is named after the imported project.
		ObjectName[] adapters = query(server, null, "J2CResourceAdapter");
		assertEquals(1, adapters.length);
		ConfigServiceProxy config = WebSphereJMXUtil.getWebSphereJMXConnection(server).getConfigServiceProxy();
		assertEquals("AcmeDeployRA", config.getAttribute(new Session(), adapters[0], "name"));
		// Fresh operations objects are used here, so these answers must come from the server
		// rather than from state kept in ops.
		assertEquals("com.acme.AcmeMCF", operations().getMCFClassName(CONTAINER, "eis/AcmeCF", server));
		assertTrue(operations().resourceExists(CONTAINER, "eis/AcmeCF", server, project, props("host1")));

		ServerRAROperations lister = operations();
		// In this mode each entry of the returned Vector is an MCFInfo for one connection factory.
		lister.setMode(JmxUtils.JNDINAMES_LOOKUP_MCF_MODE);
		Vector names = lister.getExistingJNDINames(CONTAINER, server, project, props("host1"));
		assertEquals(1, names.size());
		MCFInfo cf = (MCFInfo) names.get(0);
		assertEquals("eis/AcmeCF", cf.getJndiName());
		// the bean property's name takes the descriptor's casing
		assertEquals(new Hashtable<String, String>(java.util.Map.of("ServerName", "host1")), cf.getConnectionSpecs());
	}

	@Test
	public void existingAdapterAndFactoryAreReusedNotInstalledAgain() throws Exception {
		IServer server = server("was70", "v70");
		// This server is started explicitly, unlike the one in the first test.
		server.start("run", null);
		// The same JNDI name is created twice, then a second name: the expected result is one
		// adapter with two factories, not a second install and not a duplicate eis/One.
		operations().createMCF(CONTAINER, server, project, "eis/One", props("host1"));
		waitForDeployment();
		operations().createMCF(CONTAINER, server, project, "eis/One", props("host1"));
		waitForDeployment();
		operations().createMCF(CONTAINER, server, project, "eis/Two", props("host2"));
		waitForDeployment();

		ObjectName[] adapters = query(server, null, "J2CResourceAdapter");
		assertEquals(1, adapters.length);
		ObjectName[] factories = query(server, adapters[0], "J2CConnectionFactory");
		assertEquals(2, factories.length);
		ConfigServiceProxy config = WebSphereJMXUtil.getWebSphereJMXConnection(server).getConfigServiceProxy();
		// factories[1] is taken to be eis/Two, so this check relies on the query returning
		// factories in the order they were created.
		AttributeList set = (AttributeList) config.getAttribute(new Session(), factories[1], "propertySet");
		assertTrue(set.toString().contains("host2"));
	}

	@Test
	public void publisherIsChosenByServerVersion() throws Exception {
		// Each pair is a runtime version and the number of adapters publishRAR is expected to
		// install: one for v70, v80 and v85, none for v61 and v90.
		String[][] cases = { { "v61", "0" }, { "v70", "1" }, { "v80", "1" }, { "v85", "1" }, { "v90", "0" } };
		for (String[] c : cases) {
			// The id prefix gives each case its own server, so an adapter installed in one case
			// cannot be counted in another.
			IServer server = server("routed" + c[0], c[0]);
			server.start("run", null);
			JmxUtils.publishRAR(server, new NullProgressMonitor(), "AcmeDeployEIS", "ACME", "2.0", project, "AcmeRouted");
			// The version string is the assertion message, which names the failing case.
			assertEquals(c[0], Integer.parseInt(c[1]), query(server, null, "J2CResourceAdapter").length);
		}
	}

	@Test
	public void failedExportPublishesNoOldArchive() throws Exception {
		IServer first = server("exported", "v85");
		first.start("run", null);
		// The first publish writes an archive named AcmeExport; the second reuses that name for a
		// project whose export fails.
		JmxUtils.publishRAR(first, new NullProgressMonitor(), "AcmeDeployEIS", "ACME", "2.0", project, "AcmeExport");
		assertEquals(1, query(first, null, "J2CResourceAdapter").length);
		// a project that is no connector module cannot be exported; the archive of the same name written before
		// is not deployed in its place
		IProject broken = ResourcesPlugin.getWorkspace().getRoot().getProject("AcmeBrokenRA");
		// The project is created with no natures, so it has no connector module to export.
		broken.create(null);
		broken.open(null);
		IServer second = server("notExported", "v85");
		second.start("run", null);
		JmxUtils.publishRAR(second, new NullProgressMonitor(), "AcmeDeployEIS", "ACME", "2.0", broken, "AcmeExport");
		assertEquals(0, query(second, null, "J2CResourceAdapter").length);
	}

	@Test
	public void cancelledCheckDoesNotGiveTheEarlierAnswer() throws Exception {
		IServer server = server("checked", "v70");
		server.start("run", null);
		operations().createMCF(CONTAINER, server, project, "eis/Checked", props("host1"));
		waitForDeployment();
		// One instance serves both checks, so any answer it kept from the first check would show
		// up in the second.
		ServerRAROperations ops = operations();
		assertTrue(ops.resourceExists(CONTAINER, "eis/Checked", server, project, props("host1")));
		// the user cancels the next check at once; its answer is not the one of the check before
		IWizardContainer cancelled = container(true);
		// eis/Other was never created, so true here could only be the earlier answer for
		// eis/Checked.
		assertFalse(ops.resourceExists(cancelled, "eis/Other", server, project, props("host1")));
		// Joins any DeployFilesJob still queued, so none outlives this test.
		waitForDeployment();
	}

	@Test
	public void createdActivationSpecGivesItsListenerName() throws Exception {
		IServer server = server("inbound", "v85");
		server.start("run", null);
		ServerRAROperations ops = operations();
		// Activation-spec mode with the class named in RA_XML; getListenerName is then expected to
		// give the messagelistener-type paired with that activationspec-class.
		ops.setMode(JmxUtils.RAR_DEPLOY_MODE_AS);
		ops.setAsType("com.acme.AcmeAS");
		ops.createAS(CONTAINER, server, project, "eis/AcmeAS", props("host1"));
		assertEquals("com.acme.AcmeListener", ops.getListenerName());
	}
}
