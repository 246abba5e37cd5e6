/*
 * Drives the Data Binding new-wizard end to end against a headless workspace with one Java
 * project, DB. Each generate run picks the file, sets one importer option, checks that a child
 * node is refused, selects a top-level node, sets where the records are written and ticks session
 * recording. The generated sources are then compiled with the system Java compiler and loaded in
 * their own class loader, and their byte layout is checked by reflection. Errors that the wizard
 * logs from com.ibm plug-ins are collected in errors and asserted empty, or expected, at each
 * step.
 */
package com.ibm.j2c.lang.ui.internal.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.j2c.lang.ui.internal.properties.SessionAntPropertyGroup;
import com.ibm.j2c.lang.ui.internal.utilities.J2CLangUIInfoPopHelper;
import com.ibm.j2c.lang.ui.internal.utilities.LangUIHelper;
import com.ibm.j2c.lang.ui.wizards.J2CLanguageImportWizard;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.j2ctools.host.Host;
import org.junit.BeforeClass;
import org.junit.Test;

/** File > New > Data Binding, on a C header and on a COBOL copybook. */
public class J2CLanguageImportWizardTest {

	/**
	 * Created once in setUp and shared by every test, so each test uses its own file names.
	 */
	private static IProject project;

	/** The errors the wizard reported (in dialogs that do not block here). */
	private static final java.util.List<String> errors = new java.util.ArrayList<String>();

	@BeforeClass
	public static void setUp() throws Exception {
		Host.bootHeadless();
		// Error dialogs do not wait for a user in automated mode, so a failing step cannot hang
		// the run.
		org.eclipse.jface.dialogs.ErrorDialog.AUTOMATED_MODE = true;
		// Only ERROR statuses from com.ibm plug-ins are kept, as the message plus the exception if
		// any, for the assertions on errors.
		Platform.addLogListener((status, plugin) -> {
			if (status.getSeverity() == org.eclipse.core.runtime.IStatus.ERROR && status.getPlugin().startsWith("com.ibm"))
				errors.add(status.getMessage() + (status.getException() == null ? "" : " " + status.getException()));
		});
		// No workbench runs in the test; the wizard's help links go to a help system that ignores them.
		Field helper = J2CLangUIInfoPopHelper.class.getDeclaredField("Helper_");
		// The private static Helper_ is replaced by a fresh instance made through the private
		// constructor.
		helper.setAccessible(true);
		java.lang.reflect.Constructor<J2CLangUIInfoPopHelper> c = J2CLangUIInfoPopHelper.class.getDeclaredConstructor();
		c.setAccessible(true);
		helper.set(null, c.newInstance());
		// Any boolean help call answers false and every other call returns null, so help hooks on
		// the wizard pages do nothing.
		J2CLangUIInfoPopHelper.workbenchhelp = (IWorkbenchHelpSystem) Proxy.newProxyInstance(
				IWorkbenchHelpSystem.class.getClassLoader(), new Class[] { IWorkbenchHelpSystem.class }, (p, m, a) -> 
				m.getReturnType() == boolean.class ? Boolean.FALSE : null);

		project = ResourcesPlugin.getWorkspace().getRoot().getProject("DB");
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		IFolder src = project.getFolder("src");
		src.create(true, true, null);
		// The raw classpath holds only src with bin as output; compile later takes the library
		// entries found on the resolved classpath at that time.
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()) },
				project.getFolder("bin").getFullPath(), null);
	}

	private static J2CLanguageImportWizard openWizard(Object selected) throws Exception {
		// The wizard is found through its new-wizard extension by id, as File > New would create
		// it, then initialised with the given file or project as the selection.
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.newWizards")) {
			if ("com.ibm.j2c.lang.ui.wizards.J2CLanguageImportWizard".equals(e.getAttribute("id"))) {
				J2CLanguageImportWizard wizard = (J2CLanguageImportWizard) e.createExecutableExtension("class");
				wizard.init(null, new StructuredSelection(selected));
				return wizard;
			}
		}
		// Reached only when no contribution has that id.
		throw new AssertionError("the data binding wizard is not contributed");
	}

	private static IFile file(String name, String text) throws Exception {
		IFile f = project.getFile(name);
		// IFile.create fails on an existing file, so each name can be used once per run.
		f.create(new ByteArrayInputStream(text.getBytes("UTF-8")), true, null);
		return f;
	}

	/** Sets the importer option of the name, in the group or a group within it. */
	private static boolean setOption(IPropertyGroup group, String name, Object value) throws Exception {
		// Groups are searched depth first before the property's own name is compared; the first
		// match found is set and any later one of the same name is left as it is.
		for (com.ibm.propertygroup.IPropertyDescriptor p : group.getProperties()) {
			if (p instanceof IPropertyGroup && setOption((IPropertyGroup) p, name, value))
				return true;
			if (name.equals(p.getName()) && p instanceof ISingleValuedProperty) {
				((ISingleValuedProperty) p).setValue(value);
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs the wizard on the file with the importer options, tries a child node of the last data structure,
	 * selects the top node at the index and finishes with record session ticked.
	 */
	private static void generate(IFile source, String packageName, String option, String value, int index) throws Exception {
		J2CLanguageImportWizard wizard = openWizard(source);
		WizardDialog dialog = new WizardDialog(new Shell(), wizard);
		dialog.create();
		J2CLanguageImportWizard_InitPage init = wizard.getInitPage();
		// The init page must be complete for the selected file, or the assertion shows its error
		// message.
		assertTrue(init.getErrorMessage(), init.isPageComplete());

		J2CLanguageImportWizard_ImporterPage importer = (J2CLanguageImportWizard_ImporterPage) init.getNextPage();
		// Moving to the importer page runs the import of the file; nothing may be logged by it.
		assertEquals("[]", errors.toString());
		dialog.showPage(importer);
		// The option must exist somewhere in the importer properties, and the tree is rebuilt with
		// it.
		assertTrue(setOption(importer.properties_, option, value));
		importer.updateTreeViewer(importer.properties_);
		// The top-level items are read before expandAll; the last one is expected to have a child.
		TreeItem[] items = importer.singleSelectionTreeViewer_.getTree().getItems();
		importer.singleSelectionTreeViewer_.expandAll();
		importer.singleSelectionTreeViewer_.setSelection(new StructuredSelection(items[items.length - 1].getItems()[0].getData()));
		// Selecting the first child of the last top node is refused: the page stays incomplete and
		// exactly one error saying the node cannot be selected is logged, then errors is cleared
		// so later checks start empty.
		assertFalse(importer.isPageComplete());
		assertTrue(errors.toString(), errors.size() == 1 && errors.get(0).contains("cannot be selected"));
		errors.clear();
		// index picks a top-level node. In orders.h the order is sensor_id_t 0, CUSTOMER 1, box 2,
		// ORDER 3; in orders.cpy it is CUSTOMER-REC 0, ORDER-REC 1.
		importer.singleSelectionTreeViewer_.setSelection(new StructuredSelection(items[index].getData()));
		assertTrue(importer.getErrorMessage(), importer.isPageComplete());

		J2CLanguageImportWizard_SavingPage saving = (J2CLanguageImportWizard_SavingPage) importer.getNextPage();
		assertEquals("[]", errors.toString());
		dialog.showPage(saving);
		IPropertyGroup write = wizard.getResourceWriterInfo().getWriteProperties();
		((ISingleValuedProperty) write.getProperty("Project")).setValue(project);
		((ISingleValuedProperty) write.getProperty("Package")).setValue(packageName);
		// The Ant file is DB/<package>.xml, for example DB/sample.c.xml, which the test later
		// reads as the project file sample.c.xml.
		SessionAntPropertyGroup session = LangUIHelper.instance().getSessionAntPropertyGroup(saving.getSessionOutputProperties());
		session.getBooleanProperty().setValue(Boolean.TRUE);
		session.getAntFileProperty().setValueAsString("DB/" + packageName + ".xml");
		// The collected errors are shown if Finish returns false.
		assertTrue(errors.toString(), wizard.performFinish());
		dialog.close();
	}

	/** Compiles the project's source folder against its build path and loads the classes. */
	private static ClassLoader compile() throws Exception {
		// The workspace is refreshed so it sees all files the generation wrote before the
		// classpath is read and src is walked.
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		java.util.List<String> args = new java.util.ArrayList<String>();
		StringBuilder cp = new StringBuilder();
		// Only library entries go on the compiler classpath, as OS paths joined with the path
		// separator.
		for (IClasspathEntry e : JavaCore.create(project).getResolvedClasspath(true))
			if (e.getEntryKind() == IClasspathEntry.CPE_LIBRARY)
				cp.append(e.getPath().toOSString()).append(java.io.File.pathSeparator);
		java.io.File out = java.nio.file.Files.createTempDirectory("db").toFile();
		java.util.Collections.addAll(args, "-d", out.getPath(), "-cp", cp.toString());
		// Every .java file under src is compiled, including the records of earlier generate runs.
		try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(project.getFolder("src").getLocation().toFile().toPath())) {
			files.filter(f -> f.toString().endsWith(".java")).forEach(f -> args.add(f.toString()));
		}
		java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
		// Compiler output and errors go to one buffer, shown as the message if the return code is
		// not 0.
		int rc = javax.tools.ToolProvider.getSystemJavaCompiler().run(null, log, log, args.toArray(new String[0]));
		assertEquals(log.toString(), 0, rc);
		java.util.List<java.net.URL> urls = new java.util.ArrayList<java.net.URL>();
		urls.add(out.toURI().toURL());
		for (String lib : cp.toString().split(java.io.File.pathSeparator))
			urls.add(new java.io.File(lib).toURI().toURL());
		// A null parent means only the bootstrap classes, the output folder and the libraries are
		// visible, so nothing on the test's own classpath can stand in for them.
		return new java.net.URLClassLoader(urls.toArray(new java.net.URL[0]), null);
	}

	private static Object call(Object target, String method, Object... args) throws Exception {
		// The first public method with that name and argument count is called, with no check of
		// types. For example setId(258) boxes 258 to Integer and invoke unboxes it to int.
		for (java.lang.reflect.Method m : target.getClass().getMethods())
			if (m.getName().equals(method) && m.getParameterCount() == args.length)
				return m.invoke(target, args);
		throw new AssertionError(method);
	}

	private static String hex(byte[] bytes) {
		StringBuilder s = new StringBuilder();
		for (byte b : bytes)
			s.append(String.format("%02X", b));
		return s.toString();
	}

	@Test
	public void generatesTheDataBindingOfTheSelectedStructAndRecord() throws Exception {
		// The header has a typedef of a basic type, two named structs, and box with two unnamed
		// nested structs.
		IFile header = file("orders.h", "typedef short sensor_id_t;\nstruct CUSTOMER {\n  char name[20];\n  int id;\n};\n"
				+ "struct box {\n  struct { short x; short y; } lo;\n  struct { int offset; int h; } size;\n};\n"
				+ "struct ORDER {\n  struct CUSTOMER buyer;\n  long amount;\n  short qty[2];\n};\n");
		// Index 3 is ORDER; its nested CUSTOMER is written as its own record, and only once.
		generate(header, "sample.c", "Platform", "Windows (Microsoft Visual C++)", 3);
		IFile order = project.getFile("src/sample/c/Order.java");
		assertTrue(order.exists());
		assertTrue(project.getFile("src/sample/c/Customer.java").exists());
		assertFalse(project.getFile("src/sample/c/Customer2.java").exists());
		String ant = new String(java.nio.file.Files.readAllBytes(project.getFile("sample.c.xml").getLocation().toFile().toPath()), "UTF-8");
		assertTrue(ant, ant.contains("DataBinding1") && ant.contains("project1"));
		// the refused child node is not recorded
		assertTrue(ant, ant.contains("\"/ORDER\"") && !ant.contains("/ORDER/"));
		// a typedef of a basic type is a record holding that one field
		generate(header, "sample.t", "Platform", "Windows (Microsoft Visual C++)", 0);
		// Index 2 is box, laid out as on AIX, which is big-endian.
		generate(header, "sample.geo", "Platform", "AIX (GCC)", 2);
		// a record holding records only imports nothing of the marshalling run time
		assertFalse(new String(java.nio.file.Files.readAllBytes(project.getFile("src/sample/geo/Box.java").getLocation().toFile().toPath()), "UTF-8").contains("marshall.util"));

		// Index 1 is ORDER-REC; CUSTOMER-REC is not nested in it, so no record is written for it.
		generate(file("orders.cpy", "       01  CUSTOMER-REC.\n           05  CUST-ID       PIC 9(5).\n"
				+ "       01  ORDER-REC.\n           05  ORDER-ID      PIC 9(6).\n           05  CUSTOMER-NAME PIC X(20).\n"
				+ "           05  AMOUNT        PIC S9(7)V99 COMP-3.\n           05  ORDER-LINE OCCURS 3.\n"
				+ "               10  ITEM-NO   PIC 9(4).\n               10  QTY       PIC S9(4) COMP.\n"
				+ "           05  BYTES         PIC X(4).\n"), "sample.cobol", "CodePage", "IBM-037", 1);
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		assertTrue(project.getFile("src/sample/cobol/OrderRec.java").exists());
		assertFalse(project.getFile("src/sample/cobol/CustomerRec.java").exists());
		assertTrue(project.getFile("sample.cobol.xml").exists());

		// the records compile against the build path the writer set, and marshal as the options say
		ClassLoader loader = compile();
		Object customer = loader.loadClass("sample.c.Customer").getConstructor().newInstance();
		call(customer, "setName", "AB");
		call(customer, "setId", 258);
		Object cOrder = loader.loadClass("sample.c.Order").getConstructor().newInstance();
		call(cOrder, "setBuyer", customer);
		call(cOrder, "setAmount", -2);
		call(cOrder, "setQty", (Object) new short[] { 1, 2 });
		// Tracing the bytes: name "AB" gives 4142 followed by 18 zero bytes to fill char[20]; id
		// 258 (0x102) gives 02010000; amount -2 as a 4-byte long gives FEFFFFFF; qty {1, 2} gives
		// 0100 and 0200.
		byte[] bytes = (byte[]) call(cOrder, "getBytes");
		// Windows: little-endian, strings null-terminated
		assertEquals("4142" + "00".repeat(18) + "02010000" + "FEFFFFFF" + "01000200", hex(bytes));
		// Reading the bytes back into a new Order restores the amount and the nested buyer's name.
		Object back = loader.loadClass("sample.c.Order").getConstructor().newInstance();
		call(back, "setBytes", bytes);
		assertEquals(-2, call(back, "getAmount"));
		assertEquals("AB", call(call(back, "getBuyer"), "getName"));
		Object sensor = loader.loadClass("sample.t.SensorIdT").getConstructor().newInstance();
		call(sensor, "setSensorIdT", (short) 258);
		// 258 is 0x0102, written low byte first as 0201.
		assertEquals("0201", hex((byte[]) call(sensor, "getBytes")));
		// each unnamed struct is a record of its own; the field size gets a name that does not clash with getSize, and
		// the field offset is marshalled, not the offset parameter
		Object lo = loader.loadClass("sample.geo.Lo").getConstructor().newInstance();
		call(lo, "setX", (short) 1);
		call(lo, "setY", (short) 2);
		Object size = loader.loadClass("sample.geo.Size").getConstructor().newInstance();
		call(size, "setOffset", 3);
		call(size, "setH", 4);
		// lo marshals x=1, y=2 as 0001 0002, and size marshals offset=3, h=4 as 00000003 00000004,
		// in field order.
		Object box = loader.loadClass("sample.geo.Box").getConstructor().newInstance();
		call(box, "setLo", lo);
		call(box, "setSize_", size);
		assertEquals("00010002" + "00000003" + "00000004", hex((byte[]) call(box, "getBytes")));

		Object line = loader.loadClass("sample.cobol.OrderLine").getConstructor().newInstance();
		call(line, "setItemNo", (short) 7);
		call(line, "setQty", (short) -1);
		// The array holds one line although ORDER-LINE occurs 3 times; the two missing lines
		// marshal as zeros.
		Object lines = java.lang.reflect.Array.newInstance(line.getClass(), 1);
		java.lang.reflect.Array.set(lines, 0, line);
		Object record = loader.loadClass("sample.cobol.OrderRec").getConstructor().newInstance();
		// The record implements exactly javax.resource.cci.Record and Streamable, in that order.
		assertEquals("[interface javax.resource.cci.Record, interface javax.resource.cci.Streamable]",
				java.util.Arrays.toString(record.getClass().getInterfaces()));
		call(record, "setOrderId", 123456);
		call(record, "setCustomerName", "ACME");
		call(record, "setAmount", new java.math.BigDecimal("-12345.67"));
		call(record, "setOrderLine", lines);
		// BYTES becomes the property Bytes_, apart from the record's own getBytes and setBytes.
		call(record, "setBytes_", "AB");
		// Tracing the bytes: 123456 in PIC 9(6) gives F1F2F3F4F5F6; ACME gives C1C3D4C5 plus 16
		// blanks (40) to fill X(20); -12345.67 in S9(7)V99 COMP-3 is nine digits in 5 bytes,
		// 001234567 with sign D; item 7 in 9(4) gives F0F0F0F7 and qty -1 in S9(4) COMP gives
		// FFFF; two empty lines give F0F0F0F00000 each; "AB" in X(4) gives C1C24040.
		bytes = (byte[]) call(record, "getBytes");
		// z/OS, IBM-037: zoned and packed decimals, EBCDIC text, big-endian binary
		assertEquals("F1F2F3F4F5F6" + "C1C3D4C5" + "40".repeat(16) + "001234567D" + "F0F0F0F7FFFF" + "F0F0F0F00000".repeat(2) + "C1C24040", hex(bytes));
		back = loader.loadClass("sample.cobol.OrderRec").getConstructor().newInstance();
		call(back, "setBytes", bytes);
		assertEquals(123456, call(back, "getOrderId"));
		assertEquals(new java.math.BigDecimal("-12345.67"), call(back, "getAmount"));
		// The decimal scale and the negative binary qty survive the round trip.
		assertEquals((short) -1, call(java.lang.reflect.Array.get(call(back, "getOrderLine"), 0), "getQty"));
	}

	@Test
	public void importPropertiesPageReachesTheSavingPageAgainWithoutChanges() throws Exception {
		J2CLanguageImportWizard wizard = openWizard(file("point.h", "struct POINT {\n  int x;\n};\n"));
		WizardDialog dialog = new WizardDialog(new Shell(), wizard);
		dialog.create();
		J2CLanguageImportWizard_ImporterPage importer = (J2CLanguageImportWizard_ImporterPage) wizard.getInitPage().getNextPage();
		// The tree must be built before the import properties page can be used.
		importer.updateTreeViewer(importer.properties_);
		J2CLanguageImportWizard_ImportPropertiesPage properties = wizard.getImportPropertiesPage();
		// With the page marked modified, Next leads to the saving page.
		properties.isModified(true);
		assertSame(wizard.getSavingPage(), properties.getNextPage());
		// back from the saving page and Next again, nothing changed
		assertSame(errors.toString(), wizard.getSavingPage(), properties.getNextPage());
		dialog.close();
	}

	@Test
	public void emptyFileNameIsReportedOnTheFirstPage() throws Exception {
		// Opening on the project selects no file, so the first page must report an error and stay
		// incomplete.
		J2CLanguageImportWizard wizard = openWizard(project);
		WizardDialog dialog = new WizardDialog(new Shell(), wizard);
		dialog.create();
		assertFalse(wizard.getInitPage().isPageComplete());
		assertNotNull(wizard.getInitPage().getErrorMessage());
		dialog.close();
	}
}
