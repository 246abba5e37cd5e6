/*
 * Builds a workspace for the business object tests once per JVM and shares it. setUp compiles the
 * generator source with the system Java compiler into Conn's output folder, creates the projects
 * with javaProject and writes the schemas with create. It then loads the generator through
 * BOProj's class loader and generates Customer's record, so only Order lacks one. The other
 * members are helpers the tests reuse: schema builds schema text, create and mkdirs write files
 * along with any missing folders, read reads a file from disk, and waitFor polls for asynchronous
 * results.
 */
package com.ibm.j2c.emd.core;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.tools.ToolProvider;
import javax.xml.namespace.QName;

import com.ibm.adapter.j2c.internal.codegen.util.JavaServiceHelper;
import com.ibm.j2c.emd.core.util.J2CEmdUtils;

import commonj.connector.metadata.description.DataBindingGenerator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.j2ctools.host.Host;

/**
 * Workspace for the business object tests: a connector project "Conn" whose output folder holds the data binding
 * generator gen.TestGenerator (compiled here against the framework interface), a plain Java project "Plain", and
 * the Java project "BOProj" (class path: Plain, then Conn) with the business object schemas
 * schemas/Customer.xsd and schemas/Order.xsd.
 */
public class BOFixture {
	/**
	 * Fully qualified name of the compiled generator, also written into every schema's appinfo.
	 */
	public static final String GENERATOR = "gen.TestGenerator";
	public static final String NS = "http://bo.example/";
	/**
	 * Set by setUp; a non-null bo marks the workspace as built.
	 */
	public static IProject conn, plain, bo;

	/**
	 * For a type whose local part is Customer, getDataBindingClassNames returns bo.CustomerRecord,
	 * and generateDataBinding returns one description whose source is an empty public class
	 * CustomerRecord in package bo.
	 */
	static final String GENERATOR_SOURCE = "package gen;\n"
			+ "import commonj.connector.metadata.description.*;\n"
			+ "import javax.xml.namespace.QName;\n"
			+ "public class TestGenerator implements DataBindingGenerator {\n"
			+ "  public String[] getDataBindingClassNames(QName t, java.net.URL u) { return new String[] { \"bo.\" + t.getLocalPart() + \"Record\" }; }\n"
			+ "  public DataBindingDescription[] generateDataBinding(QName t, java.net.URL u) {\n"
			+ "    final String n = t.getLocalPart() + \"Record\";\n"
			+ "    return new DataBindingDescription[] { new DataBindingDescription() {\n"
			+ "      public String getDataBindingClassName() { return \"bo.\" + n; }\n"
			+ "      public String getDataBindingClassSource() { return \"package bo;\\npublic class \" + n + \" {\\n}\\n\"; } } };\n"
			+ "  }\n}\n";

	/**
	 * Synchronized and returning early once bo is set, so the test classes that all call it share
	 * one workspace and create each project only once.
	 */
	public static synchronized void setUp() throws Exception {
		Host.bootHeadless();
		if (bo != null)
			return;
		// no Java builder: it would compile the generator again into bin without a JDK on the class path
		IWorkspaceDescription wd = ResourcesPlugin.getWorkspace().getDescription();
		wd.setAutoBuilding(false);
		ResourcesPlugin.getWorkspace().setDescription(wd);
		conn = javaProject("Conn", "connectorModule", "jst.connector");
		IFile genSrc = conn.getFile("connectorModule/gen/TestGenerator.java");
		create(genSrc, GENERATOR_SOURCE);
		// bin is the output folder javaProject gives every project.
		File out = conn.getFolder("bin").getLocation().toFile();
		out.mkdirs();
		// Compiles against the test JVM's class path so the framework interface resolves; any
		// non-zero return code stops the setup.
		int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", out.getPath(), "-cp",
				System.getProperty("java.class.path"), genSrc.getLocation().toOSString());
		if (rc != 0)
			throw new IllegalStateException("generator did not compile");
		// The class files were written outside the workspace API, so a refresh is needed before
		// the workspace sees them.
		conn.refreshLocal(IResource.DEPTH_INFINITE, null);
		plain = javaProject("Plain", "src", null);
		// Argument order gives BOProj the class path src, Plain, Conn.
		bo = javaProject("BOProj", "src", null, plain, conn);
		create(bo.getFile("schemas/Customer.xsd"), schema("Customer"));
		create(bo.getFile("schemas/Order.xsd"), schema("Order"));
		// Customer's record is generated; its schema is older than the record
		DataBindingGenerator gen = (DataBindingGenerator) J2CEmdUtils.getClassLoader(bo).loadClass(GENERATOR)
				.getDeclaredConstructor().newInstance();
		// The QName has NS plus Customer as its namespace and Customer as its local part, so the
		// generator yields bo.CustomerRecord, and the helper writes it to the file the next line
		// expects.
		new JavaServiceHelper(null).generateRecords(gen.generateDataBinding(new QName(NS + "Customer", "Customer"), null),
				JavaCore.create(bo), "{" + NS + "Customer}Customer", "schemas/Customer.xsd");
		IFile record = bo.getFile("src/bo/CustomerRecord.java");
		// Moves the schema 10000 ms before the record; the validator tests expect no marker on
		// Customer.
		bo.getFile("schemas/Customer.xsd").setLocalTimeStamp(record.getLocalTimeStamp() - 10000);
	}

	/** A business object schema: its schema appinfo names the generator; its type's empty appinfo marks it top level. */
	public static String schema(String type) {
		// The target namespace is NS followed by the type, e.g. NS + "Order" for Order. The
		// complex type carries the type's own name, which is the local part the generator turns
		// into a record class.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"" + NS + type + "\">\n"
				+ "  <xsd:annotation><xsd:appinfo source=\"com.ibm.j2c.core\">" + GENERATOR + "</xsd:appinfo></xsd:annotation>\n"
				+ "  <xsd:complexType name=\"" + type + "\">\n"
				+ "    <xsd:annotation><xsd:appinfo source=\"com.ibm.j2c.core\"/></xsd:annotation>\n"
				+ "    <xsd:sequence><xsd:element name=\"id\" type=\"xsd:string\"/></xsd:sequence>\n"
				+ "  </xsd:complexType>\n</xsd:schema>\n";
	}

	/**
	 * Creates and opens a Java project with an optional facet file, a source folder and output
	 * folder bin. Project names must be unused, because create fails on an existing project, so
	 * each test that adds a project uses a fresh name.
	 */
	public static IProject javaProject(String name, String srcFolder, String facet, IProject... deps) throws CoreException {
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		p.create(null);
		p.open(null);
		IProjectDescription d = p.getDescription();
		d.setNatureIds(new String[] { JavaCore.NATURE_ID });
		p.setDescription(d, null);
		if (facet != null)
			create(p.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml"),
					"<faceted-project>\n  <installed facet=\"" + facet + "\" version=\"1.0\"/>\n</faceted-project>\n");
		p.getFolder(srcFolder).create(true, true, null);
		// One source entry followed by one project entry per dependency, in argument order; for
		// BOProj this gives three entries.
		IClasspathEntry[] cp = new IClasspathEntry[1 + deps.length];
		cp[0] = JavaCore.newSourceEntry(p.getFullPath().append(srcFolder));
		for (int i = 0; i < deps.length; i++)
			cp[i + 1] = JavaCore.newProjectEntry(deps[i].getFullPath());
		IJavaProject jp = JavaCore.create(p);
		jp.setRawClasspath(cp, p.getFullPath().append("bin"), null);
		return p;
	}

	public static void create(IFile f, String text) throws CoreException {
		// Only folders get missing parents created; a file directly under a project skips this
		// step.
		if (f.getParent() instanceof IFolder && !f.getParent().exists())
			mkdirs((IFolder) f.getParent());
		// Fails if the file already exists; the text is written as UTF-8.
		f.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
	}

	/**
	 * Recurses to the highest missing folder first, so each folder is created after its parent.
	 */
	private static void mkdirs(IFolder folder) throws CoreException {
		if (folder.getParent() instanceof IFolder && !folder.getParent().exists())
			mkdirs((IFolder) folder.getParent());
		folder.create(true, true, null);
	}

	/**
	 * Reads the bytes on disk, so the result does not depend on a workspace refresh.
	 */
	public static String read(IFile f) throws Exception {
		return new String(Files.readAllBytes(f.getLocation().toFile().toPath()), StandardCharsets.UTF_8);
	}

	/** Polls until the condition holds or 20 s have passed. */
	public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Returns at once when the condition already holds; otherwise stops after 200 waits of 100
		// ms.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		// Checked once more so that a condition that became true during the last sleep still
		// counts.
		return condition.getAsBoolean();
	}
}
