/*
 * JUnit tests that boot a headless host and check the migration of old WSDL services into
 * generated bean, record and proxy sources. They reach the migration three ways: through the
 * wizard's one-file page, through the transformer and generateCode directly, and through the
 * J2CMigration application with its options and XML report. javaProject prepares workspace
 * projects, oldServiceWSDL supplies the service text, and cicsRAR compiles and packs a resource
 * adapter archive for the application run. The workspace persists across tests, so projects and
 * WSDL files are created only when they are missing. The last two tests check helper rules on
 * property groups and XSD choices without using the workspace.
 */
package com.ibm.j2c.migration.wsadie.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.InteractionSpec;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.ConnectorProjectDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.migration.wsadie.internal.command.J2CMigration;
import com.ibm.j2c.migration.wsadie.internal.databinding.J2CMigrationDataBindingHelper;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationServiceObject;
import com.ibm.j2c.migration.wsadie.internal.utils.J2CMigrationUtils;
import com.ibm.j2c.migration.wsadie.internal.utils.WSDLtoJ2CBeanTransformer;
import com.ibm.j2c.migration.wsadie.internal.wizards.MigrationWizard;
import com.ibm.j2c.migration.wsadie.internal.wizards.RASelectionPage;
import com.ibm.j2c.ui.internal.utilities.NoWorkbenchHelp;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

/**
 * An old J2C WSDL service (CICS ECI port, COBOL physical formats) migrated to a J2C bean and its data
 * binding, with the XML summary report; the headless application's options and its run on a folder of services;
 * the rules the mapping rests on.
 */
public class MigrationTest {

	/**
	 * The target namespace of every generated WSDL. The assertions expect the generated sources
	 * under src/com/example/migtest/customer.
	 */
	private static final String NS = "http://migtest.example.com/customer";

	/** The CICS adapter's classes, as a connector project would hold them. */
	public static class TestManagedConnectionFactory {
		/**
		 * The property names match the serverName and connectionURL attributes of the port address
		 * in oldServiceWSDL.
		 */
		private String serverName;
		private String connectionURL;

		public String getServerName() {
			return serverName;
		}

		public void setServerName(String serverName) {
			this.serverName = serverName;
		}

		public String getConnectionURL() {
			return connectionURL;
		}

		public void setConnectionURL(String connectionURL) {
			this.connectionURL = connectionURL;
		}
	}

	public static class TestConnectionSpec implements ConnectionSpec {
		private String userName;

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}

	public static class TestInteractionSpec implements InteractionSpec {
		private static final long serialVersionUID = 1L;
		/**
		 * The property name matches the functionName attribute of each binding operation, which
		 * the generated proxy is expected to pass to setFunctionName.
		 */
		private String functionName;

		public String getFunctionName() {
			return functionName;
		}

		public void setFunctionName(String functionName) {
			this.functionName = functionName;
		}
	}

	/** The imported CICS resource adapter. */
	static class TestAdapter implements IResourceAdapterDescriptor {
		/**
		 * Builds a fresh J2EE connector model on every call and wraps it in the adapter
		 * framework's Connector.
		 */
		public Connector getConnector() {
			org.eclipse.jst.j2ee.jca.Connector ra = new org.eclipse.jst.j2ee.jca.Connector();
			ra.setDisplayName("ECIResourceAdapter");
			ra.setEisType("CICS");
			ra.setVendorName("IBM");
			ra.setVersion("7.1");
			ra.setSpecVersion("1.5");
			return new Connector(ra);
		}

		/**
		 * Only one factory is listed, and getManagedConnectionFactoryClass returns the same class
		 * whatever name it is given.
		 */
		public String[] getManagedConnectionFactoryNames() {
			return new String[] { TestManagedConnectionFactory.class.getName() };
		}

		public Class getManagedConnectionFactoryClass(String name) {
			return TestManagedConnectionFactory.class;
		}

		/**
		 * No connector project backs this adapter, so transformWSDL receives null here.
		 */
		public IProject getConnectorProject() {
			return null;
		}

		public ConnectorProjectDescriptor getConnectorProjectDescriptor() {
			return null;
		}

		public Map getExtendedData() {
			return new java.util.HashMap();
		}

		public IMessageListenerDescriptor[] getMessageListeners() {
			return new IMessageListenerDescriptor[0];
		}

		public String[] getConnectionSpecNames() {
			return new String[] { TestConnectionSpec.class.getName() };
		}

		public Class getConnectionSpecClass(String name) {
			return TestConnectionSpec.class;
		}

		public String[] getInteractionSpecNames() {
			return new String[] { TestInteractionSpec.class.getName() };
		}

		public Class getInteractionSpecClass(String name) {
			return TestInteractionSpec.class;
		}

		/**
		 * Uses the test's own class loader, so the nested spec and factory classes can be resolved
		 * by name.
		 */
		public ClassLoader getClassLoader() {
			return MigrationTest.class.getClassLoader();
		}

		/**
		 * The adapter has no build agent and no discovery agent, so both getters return null.
		 */
		public boolean hasBuildAgent() {
			return false;
		}

		public com.ibm.adapter.framework.internal.build.IBuildAgent getBuildAgent() {
			return null;
		}

		public boolean hasDiscoveryAgent() {
			return false;
		}

		public com.ibm.adapter.framework.IDiscoveryAgent getDiscoveryAgent() {
			return null;
		}
	}

	/** A service WSDL of the older IDE: binding with type mapping and COBOL physical formats, CICS ECI port. */
	private static String oldServiceWSDL(String project) {
		// Both port-type operations share one message for input and output. The physical-formats
		// block refers to a schema file through a workspace resource path built from the project
		// argument, so callers pass the name of the project the WSDL is placed in.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<definitions name=\"CustomerService\" targetNamespace=\"" + NS + "\" xmlns=\"http://schemas.xmlsoap.org/wsdl/\"\n"
				+ "  xmlns:tns=\"" + NS + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"\n"
				+ "  xmlns:cicseci=\"http://schemas.xmlsoap.org/wsdl/cicseci/\" xmlns:format=\"http://schemas.xmlsoap.org/wsdl/formatbinding/\"\n"
				+ "  xmlns:phy=\"http://schemas.xmlsoap.org/wsdl/physicalformats/\">\n"
				+ " <types><xsd:schema targetNamespace=\"" + NS + "\">\n"
				+ "  <xsd:complexType name=\"CUSTOMER\"><xsd:sequence>\n"
				+ "   <xsd:element name=\"CUSTNO\" type=\"xsd:int\"/><xsd:element name=\"CUSTNAME\" type=\"xsd:string\"/>\n"
				+ "  </xsd:sequence></xsd:complexType>\n"
				+ " </xsd:schema></types>\n"
				+ " <message name=\"CustomerMsg\"><part name=\"customer\" type=\"tns:CUSTOMER\"/></message>\n"
				+ " <portType name=\"CustomerPortType\"><operation name=\"getCustomer\">\n"
				+ "  <input message=\"tns:CustomerMsg\"/><output message=\"tns:CustomerMsg\"/></operation>\n"
				+ "  <operation name=\"updateCustomer\"><input message=\"tns:CustomerMsg\"/><output message=\"tns:CustomerMsg\"/></operation></portType>\n"
				+ " <binding name=\"CustomerBinding\" type=\"tns:CustomerPortType\">\n"
				+ "  <cicseci:binding/>\n"
				+ "  <format:typeMapping encoding=\"COBOL\" style=\"COBOL\"><format:typeMap typeName=\"tns:CUSTOMER\" formatType=\"CUSTOMER\"/></format:typeMapping>\n"
				+ "  <phy:physicalformats>\n"
				+ "   <xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n"
				+ "     xmlns:physicalrep=\"physicalrep.xmi\" xmlns:XSD=\"XSD.xmi\" xmlns:TypeDescriptor=\"TypeDescriptor.xmi\">\n"
				+ "    <physicalrep:TypeDescriptorMap>\n"
				+ "     <type xsi:type=\"XSD:XSDComplexTypeDefinition\" href=\"platform:/resource/" + project + "/CUSTOMER.xsd#//CUSTOMER;XSDComplexTypeDefinition\"/>\n"
				+ "     <instanceTD xsi:type=\"TypeDescriptor:AggregateInstanceTD\" offset=\"0\" size=\"34\" platformInfo=\"pci\"/>\n"
				+ "    </physicalrep:TypeDescriptorMap>\n"
				+ "    <TypeDescriptor:PlatformCompilerInfo xmi:id=\"pci\" language=\"COBOL\"/>\n"
				+ "   </xmi:XMI>\n"
				+ "  </phy:physicalformats>\n"
				+ "  <operation name=\"getCustomer\"><cicseci:operation functionName=\"GETCUST\"/><input/><output/></operation>\n"
				+ "  <operation name=\"updateCustomer\"><cicseci:operation functionName=\"UPDCUST\"/><input/><output/></operation>\n"
				+ " </binding>\n"
				+ " <service name=\"CustomerService\"><port name=\"CustomerPort\" binding=\"tns:CustomerBinding\">\n"
				+ "  <cicseci:address connectionURL=\"tcp://cics.example.com\" serverName=\"CICSA\" JNDILookupName=\"eis/CustomerCICS\"/>\n"
				+ " </port></service>\n"
				+ "</definitions>\n";
	}

	/**
	 * Reuses an existing project or creates it, then replaces its natures with the Java nature
	 * alone. Its raw classpath holds only the src folder.
	 */
	private static IProject javaProject(String name) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (!project.exists())
			project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		IFolder src = project.getFolder("src");
		if (!src.exists())
			src.create(true, true, null);
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()) }, null);
		return project;
	}

	/**
	 * Decodes the whole file contents as UTF-8.
	 */
	private static String read(IFile file) throws Exception {
		return new String(file.getContents().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void oldServiceMigratesToJ2CBeanAndDataBindingWithReport() throws Exception {
		Host.bootHeadless();
		IProject project = javaProject("MigTest");
		IFile wsdl = project.getFile("CustomerService.wsdl");
		// The file is written only when absent, so a rerun in the same workspace keeps the
		// existing file.
		if (!wsdl.exists())
			wsdl.create(new ByteArrayInputStream(oldServiceWSDL("MigTest").getBytes(StandardCharsets.UTF_8)), true, null);
		String wsdlPath = wsdl.getLocation().toOSString();
		// The file must pass the service-WSDL check before the wizard reads it.
		IStatus status = J2CMigrationUtils.getInstance().isServiceWSDLFile(wsdlPath);
		assertTrue(status.getMessage(), status.isOK());

		// the wizard: one WSDL file typed in (the target project follows it), Next reads the service and asks for
		// its adapter; then the imported adapter is taken and the service transformed into the project
		WSDLtoJ2CBeanTransformer transformer = wizardReadsOneFile(wsdlPath, "MigTest");
		assertEquals("cics", transformer.getAdapterType());
		// The adapter is given directly here, in place of the wizard's adapter selection page.
		status = transformer.transformWSDL(project, new TestAdapter());
		assertTrue(status.getMessage(), status.isOK());
		// The JNDI name comes from the JNDILookupName attribute of the port address.
		assertEquals("eis/CustomerCICS", transformer.getJ2cInfo().JavaInterface_.getJNDILookupName());

		// the finish: generate and save the summary report
		File report = new File(Files.createTempDirectory("j2cmig").toFile(), "report.xml");
		Vector transformers = new Vector();
		transformers.add(transformer);
		ArrayList summary = new ArrayList();
		// The summary list is filled by generateCode; the test expects exactly one entry for the
		// single service.
		status = J2CMigrationUtils.getInstance().generateCode(transformers, null, summary, report.getPath(), false, null);
		assertTrue(String.valueOf(status), status.isOK());

		// The record keeps the COBOL field names, with the first letter of each field lowercased:
		// CUSTNO becomes cUSTNO.
		String record = read(project.getFile("src/com/example/migtest/customer/CUSTOMER.java"));
		assertTrue(record, record.contains("implements javax.resource.cci.Record") && record.contains("COBOL")
				&& record.contains("private int cUSTNO;") && record.contains("public String getCUSTNAME()"));
		String iface = read(project.getFile("src/com/example/migtest/customer/CustomerPortType.java"));
		String impl = read(project.getFile("src/com/example/migtest/customer/CustomerPortTypeProxy.java"));
		assertTrue(iface, iface.contains("getCustomer(com.example.migtest.customer.CUSTOMER"));
		// The proxy must look up the port's JNDI name and set the getCustomer operation's function
		// name.
		assertTrue(impl, impl.contains("lookup(\"eis/CustomerCICS\")") && impl.contains("setFunctionName(\"GETCUST\")"));

		assertEquals(1, summary.size());
		assertEquals(IStatus.OK, ((MigrationServiceObject) summary.get(0)).checkStatus(true));
		String xml = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
		assertTrue(xml, xml.contains("<?xml-stylesheet") && xml.contains("CustomerService"));
		assertTrue(new File(report.getParentFile(), "J2CMigration.xsl").exists());
	}

	@Test
	public void serviceWithoutOperationsMigratesToABeanWithoutMethods() throws Exception {
		Host.bootHeadless();
		IProject project = javaProject("MigEmpty");
		IFile wsdl = project.getFile("EmptyService.wsdl");
		if (!wsdl.exists())
			wsdl.create(new ByteArrayInputStream(oldServiceWSDL("MigEmpty").replaceAll("(?s)<operation .*?</operation>", "")
					.getBytes(StandardCharsets.UTF_8)), true, null);
		WSDLtoJ2CBeanTransformer transformer = new WSDLtoJ2CBeanTransformer();
		IStatus status = transformer.initRequiredProperties(wsdl.getLocation().toOSString());
		assertTrue(status.getMessage(), status.isOK());
		status = transformer.transformWSDL(project, new TestAdapter());
		assertTrue(status.getMessage(), status.isOK());
		Vector transformers = new Vector();
		transformers.add(transformer);
		// Runs without a summary list or a report path and expects the proxy to be generated
		// anyway.
		status = J2CMigrationUtils.getInstance().generateCode(transformers, null, null, null, false, null);
		assertTrue(String.valueOf(status), status.isOK());
		assertTrue(project.getFile("src/com/example/migtest/customer/CustomerPortTypeProxy.java").exists());
	}

	/** The migration wizard in "one file" mode: the path typed, Next; answers the transformer the page made. */
	private static WSDLtoJ2CBeanTransformer wizardReadsOneFile(String wsdlPath, String project) throws Exception {
		NoWorkbenchHelp.install();
		MigrationWizard wizard = new MigrationWizard();
		Shell shell = new Shell(Display.getDefault());
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		// The wizard must be on its migration page before the text fields are searched.
		dialog.showPage(wizard.getMigPage());
		Text file = null, target = null;
		// Relies on the page's creation order: the first editable, visible Text is the WSDL path
		// and the second is the target project.
		for (Control control : controls((Composite) wizard.getMigPage().getControl(), new ArrayList<Control>()))
			if (control instanceof Text && (control.getStyle() & SWT.READ_ONLY) == 0 && control.getVisible())
				if (file == null)
					file = (Text) control;
				else if (target == null)
					target = (Text) control;
		// Setting the text fires the field's modify listeners, which is expected to fill the
		// target project field asserted next.
		file.setText(wsdlPath);
		assertEquals(project, target.getText());
		// Finds the Next button by its label and sends a selection event, which the dialog handles
		// as a press of Next.
		for (Control control : controls(dialog.getShell(), new ArrayList<Control>()))
			if (control instanceof Button && IDialogConstants.NEXT_LABEL.equals(((Button) control).getText()))
				control.notifyListeners(SWT.Selection, new Event());
		try {
			assertTrue(dialog.getCurrentPage() instanceof RASelectionPage);
			// Reads the wizard's private transformers vector by reflection; element 0 is the
			// transformer built for the typed file.
			java.lang.reflect.Field transformers = MigrationWizard.class.getDeclaredField("transformers");
			transformers.setAccessible(true);
			return (WSDLtoJ2CBeanTransformer) ((Vector) transformers.get(wizard)).get(0);
		} finally {
			dialog.close();
			shell.dispose();
		}
	}

	/**
	 * Walks the tree depth-first, adding each parent before its children into the list passed in,
	 * and returns that same list.
	 */
	private static ArrayList<Control> controls(Composite parent, ArrayList<Control> all) {
		for (Control child : parent.getChildren()) {
			all.add(child);
			if (child instanceof Composite)
				controls((Composite) child, all);
		}
		return all;
	}

	@Test
	public void headlessOptions() throws Exception {
		Host.bootHeadless();
		J2CMigration app = new J2CMigration();
		// These options must all parse, and the suffix and CICS version values must then be
		// readable through the application's getters.
		IStatus status = app.processOptions(new String[] { "-wsdl=/in/CustomerService.wsdl", "-output=Out", "-ejb",
				"-suffix=Impl", "-cicsver=7.1", "-runtime=was.base.v8" });
		assertTrue(status.getMessage(), status.isOK());
		assertEquals("Impl", app.getSuffix_());
		assertEquals("7.1", app.getCicsversion_());
		// Each of these two option sets is expected to be rejected.
		assertFalse(app.processOptions(new String[] { "-wsdl=/in", "-runtime=was.base.v9" }).isOK());
		assertFalse(app.processOptions(new String[] { "-unknown" }).isOK());

		// a missing WSDL source ends the run with an error, written to the report
		File dir = Files.createTempDirectory("j2cmigapp").toFile();
		File report = new File(dir, "run");
		// run returns an Object that is cast to IStatus. The report argument has no extension and
		// the file is expected as run.xml.
		status = (IStatus) new J2CMigration().run(new String[] { "-wsdl=" + new File(dir, "none.wsdl"), "-report=" + report });
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertTrue(new File(dir, "run.xml").exists());
	}

	@Test
	public void reportNamedWithAPlusKeepsItsContentAndGetsTheStylesheetBesideIt() throws Exception {
		Host.bootHeadless();
		File dir = Files.createTempDirectory("j2cmigplus").toFile();
		// A plus sign in the report name must survive: run+1 gives run+1.xml.
		IStatus status = (IStatus) new J2CMigration().run(new String[] { "-wsdl=" + new File(dir, "none.wsdl"),
				"-report=" + new File(dir, "run+1") });
		assertEquals(IStatus.ERROR, status.getSeverity());
		String xml = new String(Files.readAllBytes(new File(dir, "run+1.xml").toPath()), StandardCharsets.UTF_8);
		// The report refers to the stylesheet but must not contain its templates; those go into
		// J2CMigration.xsl beside it.
		assertTrue(xml, xml.contains("<?xml-stylesheet") && !xml.contains("xsl:template"));
		assertTrue(new File(dir, "J2CMigration.xsl").exists());
	}

	/** A CICS .rar: META-INF/ra.xml and a jar with the adapter's factory and spec classes, compiled here. */
	private static File cicsRAR(File dir) throws Exception {
		File src = new File(dir, "eci");
		src.mkdirs();
		// Each entry becomes package eci plus its text. The class name is the text before the
		// first space; for example, ECIConnectionSpec implements ... gives ECIConnectionSpec.java.
		String[] classes = { "ECIManagedConnectionFactory implements java.io.Serializable { private String serverName;"
				+ " public String getServerName() { return serverName; } public void setServerName(String s) { serverName = s; } }",
				"ECIConnectionSpec implements javax.resource.cci.ConnectionSpec { }",
				"ECIInteractionSpec implements javax.resource.cci.InteractionSpec { private String functionName;"
						+ " public String getFunctionName() { return functionName; } public void setFunctionName(String s) { functionName = s; } }" };
		// The test's classpath is passed so that the connector API interfaces resolve. Class files
		// go to src/eci beside the sources.
		ArrayList<String> args = new ArrayList<String>(java.util.Arrays.asList("-d", src.getPath(), "-cp", System.getProperty("java.class.path")));
		for (String c : classes) {
			File f = new File(src, c.substring(0, c.indexOf(' ')) + ".java");
			Files.write(f.toPath(), ("package eci; public class " + c).getBytes(StandardCharsets.UTF_8));
			args.add(f.getPath());
		}
		// The compiler must exit with code 0 before any class files are read.
		assertEquals(0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
		// The jar is built in memory with entries named eci/ followed by the class name and
		// .class.
		java.io.ByteArrayOutputStream jar = new java.io.ByteArrayOutputStream();
		try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(jar)) {
			for (String c : classes) {
				String name = c.substring(0, c.indexOf(' '));
				out.putNextEntry(new java.util.zip.ZipEntry("eci/" + name + ".class"));
				out.write(Files.readAllBytes(new File(src, "eci/" + name + ".class").toPath()));
			}
		}
		File rar = new File(dir, "cicseci.rar");
		// The archive holds META-INF/ra.xml, which names only the managed connection factory,
		// together with the jar of compiled classes.
		try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(rar))) {
			out.putNextEntry(new java.util.zip.ZipEntry("META-INF/ra.xml"));
			out.write(("<connector xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"1.5\"><display-name>ECIResourceAdapter</display-name>"
					+ "<vendor-name>IBM</vendor-name><eis-type>CICS</eis-type><resourceadapter-version>7.1.0.2</resourceadapter-version>"
					+ "<resourceadapter><outbound-resourceadapter><connection-definition>"
					+ "<managedconnectionfactory-class>eci.ECIManagedConnectionFactory</managedconnectionfactory-class>"
					+ "</connection-definition></outbound-resourceadapter></resourceadapter></connector>").getBytes(StandardCharsets.UTF_8));
			out.putNextEntry(new java.util.zip.ZipEntry("cicseci.jar"));
			out.write(jar.toByteArray());
		}
		return rar;
	}

	@Test
	public void applicationMigratesAFolderOfServicesIntoANewWebProject() throws Exception {
		Host.bootHeadless();
		File dir = Files.createTempDirectory("j2cmigrun").toFile();
		File services = new File(dir, "services");
		services.mkdir();
		String customer = oldServiceWSDL("CustomerProj");
		Files.write(new File(services, "CustomerService.wsdl").toPath(), customer.getBytes(StandardCharsets.UTF_8));
		// The literal replacements rename the namespace path, the service names, the JNDI name and
		// the project in the schema path (CustomerProj becomes AccountProj). The CUSTOMER type and
		// the GETCUST and UPDCUST function names stay unchanged, which is why both services are
		// expected to use them below.
		Files.write(new File(services, "AccountService.wsdl").toPath(),
				customer.replace("customer", "account").replace("Customer", "Account").getBytes(StandardCharsets.UTF_8));

		// the adapter is imported for the v7 runtime, the web project and its EAR are created
		IStatus status = (IStatus) new J2CMigration().run(new String[] { "-wsdl=" + services, "-cicsrar=" + cicsRAR(dir),
				"-output=MigWeb", "-web", "-report=" + new File(dir, "report") });
		assertTrue(String.valueOf(status), status.isOK());
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("MigWeb");
		// The output project must carry the web facet.
		assertTrue(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create(project)
				.hasProjectFacet(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.web")));
		for (String service : new String[] { "Customer", "Account" }) {
			String pkg = "src/com/example/migtest/" + service.toLowerCase() + "/";
			String iface = read(project.getFile(pkg + service + "PortType.java"));
			String impl = read(project.getFile(pkg + service + "PortTypeProxy.java"));
			assertTrue(iface, iface.contains(" get" + service + "(") && iface.contains(" update" + service + "("));
			assertTrue(impl, impl.contains("lookup(\"eis/" + service + "CICS\")") && impl.contains("setFunctionName(\"GETCUST\")")
					&& impl.contains("setFunctionName(\"UPDCUST\")") && impl.contains("eci.ECIInteractionSpec"));
			assertTrue(project.getFile(pkg + "CUSTOMER.java").exists());
		}
		String xml = new String(Files.readAllBytes(new File(dir, "report.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(xml, xml.contains("\"CustomerService\"") && xml.contains("\"AccountService\""));
		// the beans and records compile: the adapter's connector project and the connector API are on the build path
		ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.FULL_BUILD, null);
		StringBuilder errors = new StringBuilder();
		for (IMarker m : project.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE))
			if (m.getAttribute(IMarker.SEVERITY, 0) == IMarker.SEVERITY_ERROR)
				errors.append(m.getResource().getName()).append(": ").append(m.getAttribute(IMarker.MESSAGE, "")).append('\n');
		assertEquals("", errors.toString());
	}

	@Test
	public void simplePropertyTypeIsFoundInANestedGroupFollowedByAnother() throws Exception {
		// commareaLength sits in the first nested group and tranName in the second. The lookup
		// uses a different first-letter case and expects the primitive int for the Integer
		// property.
		BasePropertyGroup spec = new BasePropertyGroup("spec", "spec", null);
		new BaseSingleValuedProperty("commareaLength", "commareaLength", null, Integer.class, new BasePropertyGroup("call", "call", null, spec));
		new BaseSingleValuedProperty("tranName", "tranName", null, String.class, new BasePropertyGroup("expert", "expert", null, spec));
		assertEquals(int.class, J2CMigrationUtils.getInstance().getSimplePropertyType("CommareaLength", spec));
	}

	@Test
	public void multiplePossibleOutputIsAChoiceOfRecords() throws Exception {
		// OUT is a choice between two elements of type A, SEQ is a sequence, and A has only a
		// simple element. Only OUT is expected to count as multiple possible output.
		String xsd = "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:t\" xmlns:t=\"urn:t\">"
				+ "<xsd:complexType name=\"A\"><xsd:sequence><xsd:element name=\"a\" type=\"xsd:int\"/></xsd:sequence></xsd:complexType>"
				+ "<xsd:complexType name=\"OUT\"><xsd:choice><xsd:element name=\"a\" type=\"t:A\"/><xsd:element name=\"b\" type=\"t:A\"/></xsd:choice></xsd:complexType>"
				+ "<xsd:complexType name=\"SEQ\"><xsd:sequence><xsd:element name=\"a\" type=\"t:A\"/></xsd:sequence></xsd:complexType>"
				+ "</xsd:schema>";
		javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		// Parsing is namespace-aware so that the xsd prefix and the target namespace resolve when
		// the schema model is built.
		XSDSchema schema = XSDSchemaImpl.createSchema(f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(xsd))).getDocumentElement());
		J2CMigrationDataBindingHelper helper = J2CMigrationDataBindingHelper.instance();
		assertTrue(helper.checkMPOXSDType((XSDComplexTypeDefinition) helper.getXSDComponent(schema, "XSDType", "urn:t", "OUT")));
		assertFalse(helper.checkMPOXSDType((XSDComplexTypeDefinition) helper.getXSDComponent(schema, "XSDType", "urn:t", "SEQ")));
		assertFalse(helper.checkMPOXSDType((XSDComplexTypeDefinition) helper.getXSDComponent(schema, "XSDType", "urn:t", "A")));
		// A lookup in a namespace the schema does not define is expected to return null.
		assertNull(helper.getXSDComponent(schema, "XSDType", "urn:other", "A"));
	}
}
