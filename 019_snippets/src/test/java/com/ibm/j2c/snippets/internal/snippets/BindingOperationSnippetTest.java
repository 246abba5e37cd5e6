/*
 * Drives the binding-operation snippet headlessly. The test builds a resource adapter archive
 * whose jar holds OrderInteractionSpec, imports it, and creates a Java project that depends on it.
 * It then writes a one-method J2C bean with the J2C Java bean resource writer. displayWizard
 * blocks in a modal dialog, so the wizard is operated from Display timer callbacks. These
 * callbacks poll for the active shell and set further timers for the nested method wizards that
 * each page call opens. Errors inside callbacks are stored in a one-element array and rethrown
 * once displayWizard returns. A second test uses a dynamic proxy agent.
 */
package com.ibm.j2c.snippets.internal.snippets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.DataFile;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.internal.build.IOperation;
import com.ibm.adapter.framework.spi.ImportResult;
import com.ibm.ccl.discpub.ui.core.internal.data.ResourceWriterInfo;
import com.ibm.j2c.javabean.ui.wizards.NewOperationWizard;
import com.ibm.j2c.ui.core.internal.rar.RARImportManager;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.wizards.BindingOperationWizard;
import com.ibm.j2c.ui.internal.wizards.BindingOperationWizard_NamePage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_BindingDetailsPage;
import com.ibm.j2c.ui.internal.utilities.NoWorkbenchHelp;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetText;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

/**
 * J2C binding-operation snippet: on a generated J2C bean whose resource adapter (of an EIS type other than the
 * language import ones) is on its project's class path, the snippet opens the method wizard on the bean's methods;
 * a method added there ("Add more") is written into the bean beside the bean's existing one, edited with it
 * ("Edit more"), each with the function name typed in its binding details; opened again, it lists both.
 */
public class BindingOperationSnippetTest {

	/**
	 * Outbound-only descriptor: one connection definition with no config properties and no inbound
	 * part.
	 */
	private static final String RA = "<connector xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"1.5\">"
			+ "<display-name>Orders Adapter</display-name><vendor-name>ORDERS</vendor-name><eis-type>OrdersEIS</eis-type>"
			+ "<resourceadapter-version>1.0</resourceadapter-version><resourceadapter><outbound-resourceadapter>"
			+ "<connection-definition><managedconnectionfactory-class>com.orders.OrdersMCF</managedconnectionfactory-class>"
			+ "</connection-definition></outbound-resourceadapter></resourceadapter></connector>";

	/**
	 * Reads the whole contents and decodes them as UTF-8, the charset the test writes its sources
	 * in.
	 */
	private static String read(IFile f) throws Exception {
		return new String(f.getContents().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** The last push button of the dialog (its button bar). */
	private static org.eclipse.swt.widgets.Button button(org.eclipse.swt.widgets.Composite c) {
		// Depth-first, and a later match overwrites an earlier one, so the result is the last
		// Button in traversal order; for children [Button A, Composite{Button B}] it returns B.
		org.eclipse.swt.widgets.Button found = null;
		for (org.eclipse.swt.widgets.Control child : c.getChildren()) {
			if (child instanceof org.eclipse.swt.widgets.Button)
				found = (org.eclipse.swt.widgets.Button) child;
			else if (child instanceof org.eclipse.swt.widgets.Composite && button((org.eclipse.swt.widgets.Composite) child) != null)
				found = button((org.eclipse.swt.widgets.Composite) child);
		}
		return found;
	}

	/**
	 * Collects every Label's text depth-first, each followed by a space; used only to describe an
	 * unexpected dialog in a failure message.
	 */
	private static String texts(org.eclipse.swt.widgets.Composite c) {
		StringBuilder sb = new StringBuilder();
		for (org.eclipse.swt.widgets.Control child : c.getChildren()) {
			if (child instanceof org.eclipse.swt.widgets.Label)
				sb.append(((org.eclipse.swt.widgets.Label) child).getText()).append(' ');
			if (child instanceof org.eclipse.swt.widgets.Composite)
				sb.append(texts((org.eclipse.swt.widgets.Composite) child));
		}
		return sb.toString();
	}

	@Test
	public void addedMethodIsWrittenIntoTheBean() throws Exception {
		// The workspace, Display and plug-in calls below need the headless host booted first.
		Host.bootHeadless();
		final Display display = Display.getDefault();
		// the wizard pages' context help, without a workbench
		NoWorkbenchHelp.install();
		// The RAR holds ra.xml plus orders.jar, and that jar carries only OrderInteractionSpec's
		// class file, read through the test's own class loader.
		File rar = new File(Files.createTempDirectory("j22").toFile(), "orders.rar");
		// the adapter's classes: its interaction spec
		java.io.ByteArrayOutputStream classes = new java.io.ByteArrayOutputStream();
		try (ZipOutputStream jar = new ZipOutputStream(classes)) {
			// Resource path from the binary name, e.g.
			// com/ibm/j2c/snippets/internal/snippets/OrderInteractionSpec.class.
			String name = OrderInteractionSpec.class.getName().replace('.', '/') + ".class";
			jar.putNextEntry(new ZipEntry(name));
			jar.write(OrderInteractionSpec.class.getClassLoader().getResourceAsStream(name).readAllBytes());
		}
		// The jar's bytes are complete once its try block has closed it, so they can be written as
		// a RAR entry here.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(rar))) {
			out.putNextEntry(new ZipEntry("META-INF/ra.xml"));
			out.write(RA.getBytes(StandardCharsets.UTF_8));
			out.putNextEntry(new ZipEntry("orders.jar"));
			out.write(classes.toByteArray());
		}
		// Imported as project OrdersConnector, which the next line looks up by that name.
		RARImportManager.getInstance().importIfNeeded(rar.getAbsolutePath(), new NullProgressMonitor(), false, "OrdersConnector");
		IProject connector = ResourcesPlugin.getWorkspace().getRoot().getProject("OrdersConnector");

		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("OrderBeans");
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		// Gives the project the Java nature; the classpath then holds the src folder and a project
		// entry on the connector, so the adapter's classes are on the bean project's class path.
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		IFolder src = project.getFolder("src");
		src.create(true, true, null);
		src.getFolder("sample").create(true, true, null);
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()),
				JavaCore.newProjectEntry(connector.getFullPath()) }, null);
		// The record class that the data description below points at; the generated getOrder takes
		// and returns sample.OrderInfo, as the later assertions check.
		IFile record = src.getFile("sample/OrderInfo.java");
		record.create(new ByteArrayInputStream("package sample;\npublic class OrderInfo {}\n".getBytes(StandardCharsets.UTF_8)), true, null);

		// the bean as the J2C bean wizard writes it: one method
		ServiceDescriptionFactory f = ServiceDescriptionFactory.getFactory();
		// Describes one outbound function, getOrder, whose interaction spec carries function name
		// GETORDER and whose single parameter is the OrderInfo data type.
		OutboundServiceDescription service = f.createOutboundServiceDescription();
		OutboundFunctionDescription getOrder = f.createOutboundFunctionDescription();
		getOrder.setName("getOrder");
		OrderInteractionSpec spec = new OrderInteractionSpec();
		spec.setFunctionName("GETORDER");
		getOrder.setInteractionSpec(spec);
		DataDescription data = f.createDataDescription();
		data.setName(new QName("OrderInfo"));
		data.setStyle(0);
		DataFile file = f.createDataFile();
		// The platform resource URI of the record file, built with EMF and converted to
		// java.net.URI.
		file.setLocation(java.net.URI.create(URI.createPlatformResourceURI(record.getFullPath().toString(), true).toString()));
		data.addDataFile(file);
		getOrder.addParameterDescription(data);
		service.addFunctionDescription(getOrder);
		J2CServiceDescription bean = f.createJ2CServiceDescription();
		bean.setServiceDescription(service);
		// The JNDI name the generated bean looks up; the source is later checked for
		// lookup("eis/Orders").
		bean.setJNDILookupName("eis/Orders");
		ImportResult result = new ImportResult();
		result.setImportData(bean);
		// The write properties give project, package, interface and implementation names, which
		// produce src/sample/beans/Orders.java and OrdersImpl.java.
		IResourceWriter writer = J2CUIHelper.instance().getResourceWriter(J2CUIHelper.instance().getJ2CJavaBeanResourceWriterQName());
		ResourceWriterInfo info = new ResourceWriterInfo(writer, null, result, null);
		IPropertyGroup props = info.getWriteProperties();
		((ISingleValuedProperty) props.getProperty("Project")).setValueAsString("OrderBeans");
		((ISingleValuedProperty) props.getProperty("PackageName")).setValueAsString("sample.beans");
		((ISingleValuedProperty) props.getProperty("InterfaceName")).setValueAsString("Orders");
		((ISingleValuedProperty) props.getProperty("BindingName")).setValueAsString("OrdersImpl");
		// The bean is written before the snippet runs, so the wizard opens on one existing method.
		writer.performWrite(null, info.getPublishingSet());
		IFile impl = project.getFile("src/sample/beans/OrdersImpl.java");

		// in the wizard: "Add more" a method named getOrderStatus with function name GETSTATUS, "Edit more" getOrder
		// to function name GETORDERS, then Finish
		final Throwable[] failure = new Throwable[1];
		// Scheduled before displayWizard, whose modal loop dispatches it; until a shell is active,
		// the callback reschedules itself every 200 ms.
		display.timerExec(500, new Runnable() {
			public void run() {
				try {
					Shell shell = display.getActiveShell();
					if (shell == null) {
						display.timerExec(200, this);
						return;
					}
					// Any other active shell counts as a failure, and its label texts go into the
					// message.
					if (!(shell.getData() instanceof WizardDialog))
						throw new AssertionError("unexpected dialog: " + shell.getText() + " " + texts(shell));
					WizardDialog dialog = (WizardDialog) shell.getData();
					NewOperationWizard wizard = (NewOperationWizard) dialog.getCurrentPage().getWizard();
					J2CWizard_BindingDetailsPage page = wizard.getOperationsPage();
					// The bean's existing method, at index 0, kept for the edit step.
					BindingOperationInfo getOrder = page.getBindingOperations().get(0);
					// Each timer is set just before the page call that opens a nested method
					// wizard, because that call blocks until the nested dialog closes; method()
					// then finds the dialog and completes it.
					display.timerExec(300, () -> method(display, "getOrderStatus", failure));
					// With null the page adds a new method, which method() names getOrderStatus.
					page.updateOperation(null);
					functionName(page, "GETSTATUS");
					// A null name makes method() leave the edited method's own name in place.
					display.timerExec(300, () -> method(display, null, failure));
					page.updateOperation(getOrder);
					functionName(page, "GETORDERS");
					// Finish: the dialog closes with OK
					if (!wizard.performFinish())
						throw new AssertionError("Finish refused");
					button(shell).forceFocus(); // out of the page being disposed
					dialog.close();
				} catch (Throwable t) {
					// Closing the active shell ends the modal loop, so displayWizard returns and
					// the stored failure can be rethrown.
					failure[0] = t;
					if (display.getActiveShell() != null)
						display.getActiveShell().close();
				}
			}
		});
		// Blocks until the dialog closes; the result reports whether the wizard finished.
		boolean added = new BindingOperationSnippet().displayWizard(JavaCore.createCompilationUnitFrom(impl));
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
		assertTrue("wizard finished", added);

		String iface = read(project.getFile("src/sample/beans/Orders.java"));
		String source = read(impl);
		assertTrue(iface, iface.contains("getOrderStatus() throws javax.resource.ResourceException;"));
		assertTrue(source, source.contains("public void getOrderStatus() throws javax.resource.ResourceException {"));
		// getOrder keeps its OrderInfo signature after the edit, and both function names appear:
		// GETSTATUS for the added method and GETORDERS in place of GETORDER.
		assertTrue(source, source.contains("public sample.OrderInfo getOrder(sample.OrderInfo arg)"));
		assertTrue(source, source.contains("is.setFunctionName(\"GETSTATUS\");") && source.contains("is.setFunctionName(\"GETORDERS\");"));
		assertTrue(source, source.contains("lookup(\"eis/Orders\")"));

		// opened again: the method without input or output is listed beside getOrder
		final int[] listed = new int[1];
		// The second run only counts the listed methods and closes the dialog without changes,
		// polling the same way until a WizardDialog is active.
		display.timerExec(500, new Runnable() {
			public void run() {
				Shell shell = display.getActiveShell();
				if (shell == null || !(shell.getData() instanceof WizardDialog)) {
					display.timerExec(200, this);
					return;
				}
				WizardDialog dialog = (WizardDialog) shell.getData();
				listed[0] = ((NewOperationWizard) dialog.getCurrentPage().getWizard()).getOperationsPage().getBindingOperations().size();
				dialog.close();
			}
		});
		new BindingOperationSnippet().displayWizard(JavaCore.createCompilationUnitFrom(impl));
		// Two methods: getOrder and the added getOrderStatus.
		assertEquals(2, listed[0]);
	}

	/**
	 * The method wizard (add or edit) of an adapter that is not of a language import EIS type: a new method's
	 * empty name is refused with the page's message, then it gets the name; an edited one keeps its own.
	 */
	private static void method(Display display, String name, Throwable[] failure) {
		// Polls every 200 ms until the active dialog's wizard is a BindingOperationWizard; without
		// this check the outer NewOperationWizard dialog would be taken for it.
		Shell shell = display.getActiveShell();
		if (shell == null || !(shell.getData() instanceof WizardDialog)
				|| !(((WizardDialog) shell.getData()).getCurrentPage().getWizard() instanceof BindingOperationWizard)) {
			display.timerExec(200, () -> method(display, name, failure));
			return;
		}
		try {
			WizardDialog dialog = (WizardDialog) shell.getData();
			BindingOperationWizard wizard = (BindingOperationWizard) dialog.getCurrentPage().getWizard();
			BindingOperationWizard_NamePage page = wizard.getOperationNamePage();
			ISingleValuedProperty property = (ISingleValuedProperty) page.getDefinitionPropertyGroup()
					.getProperty(new Path("DetailsPropertyGroup/DefinitionName"));
			// When adding, the page must first be incomplete with an error for the empty name
			// before the name is set; when editing, this step is skipped.
			if (name != null) {
				if (page.determinePageCompletion() || page.getErrorMessage() == null)
					throw new AssertionError("an empty method name is taken");
				property.setValue(name);
			}
			// Both page completion and performFinish must succeed; the failure message carries the
			// page's error.
			if (!page.determinePageCompletion() || !wizard.performFinish())
				throw new AssertionError("method refused: " + page.getErrorMessage());
			dialog.close();
		} catch (Throwable t) {
			failure[0] = t;
			// As in the outer callback, closing the shell unblocks the page call that opened this
			// dialog.
			shell.close();
		}
	}

	/** Types the function name into the binding details of the selected method. */
	private static void functionName(J2CWizard_BindingDetailsPage page, String value) {
		// Matches the property name case-insensitively and sets the SWT control's text as typing
		// would; a matching widget that is not a PropertyUIWidgetText would throw
		// ClassCastException.
		for (Object widget : page.getUIWidgets())
			if ("functionName".equalsIgnoreCase(((PropertyUIWidget) widget).getProperty().getName()))
				((PropertyUIWidgetText) widget).setStringToSWTControl(value);
	}

	/** IMS beans outside an outbound scenario: the agent keeps every configuration but the inbound service. */
	@Test
	public void inboundConfigurationIsRemovedFromAgent() {
		// Holds the array passed to setConfiguration so it can be checked after the call.
		final String[][] set = new String[1][];
		// The proxy answers getConfiguration with three entries and records setConfiguration;
		// every other method returns null, which would fail for a method with a primitive return
		// type.
		IBuildAgent agent = (IBuildAgent) Proxy.newProxyInstance(IBuildAgent.class.getClassLoader(), new Class[] { IBuildAgent.class },
				(p, m, a) -> {
					if (m.getName().equals("getConfiguration"))
						return new String[] { "OUTBOUND_SERVICE", "INBOUND_SERVICE", "OUTBOUND_DATA" };
					if (m.getName().equals("setConfiguration"))
						set[0] = (String[]) a[0];
					return null;
				});
		new BindingOperationSnippet().removeAgentInboundCapability(agent);
		// INBOUND_SERVICE is removed and the other two stay in their original order.
		assertArrayEquals(new String[] { "OUTBOUND_SERVICE", "OUTBOUND_DATA" }, set[0]);
	}
}
