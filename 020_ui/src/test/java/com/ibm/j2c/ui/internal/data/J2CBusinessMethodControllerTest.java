/*
 * Drives J2CBusinessMethodController in two ways: directly, by filling its package-visible fields
 * and calling validateMethod, and through BindingOperationWizard, ExposeParameterWizard or the
 * Java Methods page opened in a WizardDialog on a Shell of the default Display. The direct tests
 * build methods from Proxy operations that only know their name; validateMethod returns null for
 * an accepted name and an error message otherwise. The wizard tests start from cicsBean, which
 * boots the headless host and installs the help handler before any page is built, then create the
 * dialog, drive its pages, finish or close it, and dispose the shell.
 */
package com.ibm.j2c.ui.internal.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.DataFile;
import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.internal.build.j2c.J2CBuildAgent;
import com.ibm.adapter.emd.internal.build.j2c.J2COperationContainer;
import com.ibm.adapter.framework.internal.build.IOperation;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.javabean.ui.internal.wizards.MFSExposedParametersTest;
import com.ibm.j2c.lang.ui.internal.model.IOMessageInfo;
import com.ibm.j2c.lang.ui.internal.model.IOMessageSubInfo;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.properties.BusinessMethodPropertyGroup;
import com.ibm.j2c.ui.internal.uiextensions.BusinessMethodIOPropertyUIWidget;
import com.ibm.j2c.ui.internal.utilities.NoWorkbenchHelp;
import com.ibm.j2c.ui.internal.wizards.BindingOperationWizard;
import com.ibm.j2c.ui.internal.wizards.BindingOperationWizard_NamePage;
import com.ibm.j2c.ui.internal.wizards.ExposeParameterWizard;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_BindingDetailsPage;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetText;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.j2ctools.host.Host;
import org.junit.Test;

/**
 * Name rules of the add/edit method wizard: a new method may not repeat the name and input of a method the bean
 * already has; a different input (an overload) or another name is accepted; an edited method never clashes with
 * itself. A cancelled edit leaves the method's exposed parameters as they were; an edit keeps the exposed outputs.
 */
public class J2CBusinessMethodControllerTest {

	/**
	 * An IOperation that answers only its name; getName and getDisplayName both return it, and
	 * every other method returns null.
	 */
	private static IOperation operation(final String name) {
		return (IOperation) Proxy.newProxyInstance(IOperation.class.getClassLoader(), new Class[] { IOperation.class },
				(proxy, method, args) -> {
					if (method.getName().equals("getName") || method.getName().equals("getDisplayName"))
						return name;
					// Equality and hash are by identity, so two operations with the same name are
					// never equal and only the very same proxy matches itself in a list.
					if (method.getName().equals("equals"))
						return proxy == args[0];
					if (method.getName().equals("hashCode"))
						return System.identityHashCode(proxy);
					return null;
				});
	}

	/**
	 * The input's file path is what tells a clash from an overload: the same name with the same
	 * path clashes, the same name with another path does not.
	 */
	private static BindingOperationInfo method(String name, String inputPath) {
		BindingOperationInfo info = new BindingOperationInfo();
		info.setOperation(operation(name));
		IOMessageInfo input = new IOMessageInfo();
		input.setFilePath(inputPath);
		info.setInputMessage(input);
		return info;
	}

	/**
	 * Builds a controller without a wizard or dialog, setting the fields the wizard would set. The
	 * edited method and the existing methods are filled in before the property group is created,
	 * and the same group serves as both the page group and the definition group, so the name set
	 * through defPG_ is the one validateMethod reads.
	 */
	private static J2CBusinessMethodController controller(BindingOperationInfo edited, BindingOperationInfo... existing)
			throws Exception {
		J2CBusinessMethodController c = new J2CBusinessMethodController();
		c.bundle_ = new J2CUIMessageBundle(null);
		c.existingOperations_ = new Vector<BindingOperationInfo>();
		for (BindingOperationInfo e : existing)
			c.existingOperations_.add(e);
		c.operationInfo_ = edited;
		c.defPG_ = c.pg_ = new BusinessMethodPropertyGroup(c);
		return c;
	}

	/**
	 * existingMethods_ is set to null before every validateMethod call, because one test validates
	 * twice on the same controller with different names.
	 */
	private static String validate(J2CBusinessMethodController c, String name) throws Exception {
		((BusinessMethodPropertyGroup) c.defPG_).getNameProperty().setValue(name);
		c.existingMethods_ = null;
		return c.validateMethod();
	}

	@Test
	public void duplicateNameAndInputIsRejected() throws Exception {
		BindingOperationInfo existing = method("getCustomer", "/Beans/src/sample/CustomerInfo.java");
		BindingOperationInfo added = method("x", "/Beans/src/sample/CustomerInfo.java");
		J2CBusinessMethodController c = controller(added, existing);
		assertNotNull(validate(c, "getCustomer"));
		assertNull(validate(c, "getCustomerAddress"));
	}

	@Test
	public void overloadWithOtherInputIsAccepted() throws Exception {
		BindingOperationInfo existing = method("getCustomer", "/Beans/src/sample/CustomerInfo.java");
		BindingOperationInfo added = method("x", "/Beans/src/sample/CustomerKey.java");
		assertNull(validate(controller(added, existing), "getCustomer"));
	}

	@Test
	public void editedMethodDoesNotClashWithItself() throws Exception {
		BindingOperationInfo edited = method("getCustomer", "/Beans/src/sample/CustomerInfo.java");
		assertNull(validate(controller(edited, edited), "getCustomer"));
	}

	/**
	 * The method wizard's pages on a CICS bean: a method with an exposed parameter is finished (the name page's
	 * values saved for the next time), then the next method added opens without an error and is finished too.
	 */
	@Test
	public void exposedParameterLeavesTheNextMethodOpen() throws Exception {
		// The first method is made by the container itself and carries an input whose single
		// sub-entry LtermName wraps a J2CParameterDescription, the exposed parameter.
		ServiceDescriptionFactory f = ServiceDescriptionFactory.getFactory();
		J2CServiceDescription bean = cicsBean();
		J2CUIInfo info = new J2CUIInfo();
		info.JavaInterface_ = bean;
		J2COperationContainer container = new J2COperationContainer(new J2CBuildAgent(bean.getResourceAdapterDescriptor()), bean);

		BindingOperationInfo getCustomer = new BindingOperationInfo();
		getCustomer.setOperation(container.createOperation());
		IOMessageInfo input = new IOMessageInfo();
		input.setName("sample.CustomerInfo");
		input.setFilePath("/Beans/src/sample/CustomerInfo.java");
		J2CParameterDescription exposed = f.createJ2CParameterDescription();
		exposed.setPropertyName("LtermName");
		ArrayList<Object> subInfos = new ArrayList<Object>();
		subInfos.add(new IOMessageSubInfo("LtermName", exposed));
		input.setSubMessageInfo(subInfos);
		getCustomer.setInputMessage(input);
		// finish saves the name page's values for the next wizard; the second call opens a new
		// method (null) named getOrder and must still complete and finish.
		assertTrue(finish(container, info, getCustomer, "getCustomer"));
		assertTrue(finish(container, info, null, "getOrder"));
	}

	/**
	 * A method with an input, as the bean's method list reads it, is finished; the next Add... opens with empty type
	 * fields (the hidden type locations unset too), and its name and input, the input set as Browse... sets it, are
	 * refused as the first method's, whichever of the two is set last.
	 */
	@Test
	public void nextMethodStartsWithoutTypesAndRefusesARepeat() throws Exception {
		// queryPolicy's input is set with a platform:/resource path, the form the bean's method
		// list holds.
		J2CServiceDescription bean = cicsBean();
		J2CUIInfo info = new J2CUIInfo();
		info.JavaInterface_ = bean;
		J2COperationContainer container = new J2COperationContainer(new J2CBuildAgent(bean.getResourceAdapterDescriptor()), bean);
		BindingOperationInfo queryPolicy = new BindingOperationInfo();
		queryPolicy.setOperation(container.createOperation());
		queryPolicy.setInputMessage(new IOMessageInfo());
		browsed(queryPolicy.getInputMessage(), "platform:/resource/Beans/src/sample/POLICYREC.java");
		assertTrue(finish(container, info, queryPolicy, "queryPolicy"));

		// The new wizard gets queryPolicy as its only existing method and null as the edited
		// method, so it adds a new one; the controller is attached before dialog.create builds the
		// pages.
		BindingOperationWizard wizard = new BindingOperationWizard(container, info, new Vector<BindingOperationInfo>(
				Arrays.asList(queryPolicy)), null, new J2CUIMessageBundle(null));
		J2CBusinessMethodController c = new J2CBusinessMethodController();
		wizard.setBindingOperationWizardController(c);
		Shell shell = new Shell(Display.getDefault());
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		try {
			BindingOperationWizard_NamePage page = wizard.getOperationNamePage();
			BusinessMethodPropertyGroup group = (BusinessMethodPropertyGroup) page.getDefinitionPropertyGroup();
			BusinessMethodIOPropertyUIWidget input = null;
			Text name = null;
			// Every input/output widget must start with empty text; the first one is kept as the
			// input field. The name field is found by its property being the group's name
			// property.
			for (Object w : page.getUIWidgets())
				if (w instanceof BusinessMethodIOPropertyUIWidget) {
					assertEquals("", ((BusinessMethodIOPropertyUIWidget) w).getText().getText());
					input = input == null ? (BusinessMethodIOPropertyUIWidget) w : input;
				} else if (((PropertyUIWidget) w).getProperty() == group.getNameProperty())
					name = ((PropertyUIWidgetText) w).getText();
			// The hidden input location property must be unset too, not left over from
			// queryPolicy's finish.
			assertFalse(PropertyUtil.isSet(group.getProperty(BusinessMethodPropertyGroup.NAME_BUSINESS_METHOD_INPUT_PROPERTY_LOCATION)));
			name.setText("queryPolicy");
			// The input is browsed to the same record with a plain workspace path, without the
			// platform:/resource prefix, so the clash has to be found across the two path forms.
			c.internalGetOperationInfo().setInputMessage(new IOMessageInfo());
			input.setStringToSWTControl(browsed(c.internalGetOperationInfo().getInputMessage(), "/Beans/src/sample/POLICYREC.java"));
			// Name set first, input last: the page shows an error and cannot complete.
			assertNotNull(page.getErrorMessage());
			assertFalse(page.determinePageCompletion());
			// Another name clears the clash; setting "queryPolicy" back, this time with the name
			// set last, refuses the page again.
			name.setText("queryPolicies");
			assertTrue(page.determinePageCompletion());
			name.setText("queryPolicy");
			assertFalse(page.determinePageCompletion());
		} finally {
			dialog.close();
			shell.dispose();
		}
	}

	/** The input set to the record POLICYREC at the path; gives the type name. */
	private static String browsed(IOMessageInfo input, String path) {
		// Sets the input to the POLICYREC record with a single sub-entry of the same name and
		// returns the name, which is the text the input widget shows.
		input.setName("POLICYREC");
		input.setFilePath(path);
		input.setSubMessageInfo(new ArrayList<Object>(Arrays.asList(new IOMessageSubInfo("POLICYREC"))));
		return input.getName();
	}

	/** A method of a CICS bean with an exposed parameter: Edit..., then Cancel leaves the method's parameters as they were. */
	@Test
	public void cancelledEditKeepsTheExposedParameter() throws Exception {
		// closeAccount carries the parameter tranName; it is the bean's only function, so
		// getOperations()[0] is its operation.
		ServiceDescriptionFactory f = ServiceDescriptionFactory.getFactory();
		J2CServiceDescription bean = cicsBean();
		OutboundFunctionDescription closeAccount = f.createOutboundFunctionDescription();
		closeAccount.setName("closeAccount");
		J2CParameterDescription tranName = f.createJ2CParameterDescription();
		tranName.setPropertyName("tranName");
		closeAccount.addParameterDescription(tranName);
		((ServiceDescription) bean.getServiceDescription()).addFunctionDescription(closeAccount);
		J2COperationContainer container = new J2COperationContainer(new J2CBuildAgent(bean.getResourceAdapterDescriptor()), bean);
		BindingOperationInfo method = new BindingOperationInfo();
		method.setOperation(container.getOperations()[0]);
		J2CUIInfo info = new J2CUIInfo();
		info.JavaInterface_ = bean;

		Shell shell = new Shell(Display.getDefault());
		// The wizard opens on the existing method with no other methods in the list.
		WizardDialog dialog = new WizardDialog(shell, new BindingOperationWizard(container, info, new Vector<BindingOperationInfo>(),
				method, new J2CUIMessageBundle(null)));
		// The dialog is created and closed without Finish, which is a Cancel.
		dialog.create();
		dialog.close();
		shell.dispose();
		// The cancelled edit must leave tranName among closeAccount's parameters.
		assertTrue(Arrays.asList(closeAccount.getParameterDescriptions()).contains(tranName));
	}

	/**
	 * A method whose output is its input and whose output exposes convID, as the bean's method list gives it: Edit...,
	 * Expose parameters with the input userId ticked, Finish on both: the method keeps convID.
	 */
	@Test
	public void editedExposeKeepsTheExposedOutput() throws Exception {
		// reserveItem has an interaction spec from the MFS tests and one parameter, convID, bound
		// as myConvID.
		ServiceDescriptionFactory f = ServiceDescriptionFactory.getFactory();
		J2CServiceDescription bean = cicsBean();
		OutboundFunctionDescription reserveItem = f.createOutboundFunctionDescription();
		reserveItem.setName("reserveItem");
		reserveItem.setInteractionSpec(new MFSExposedParametersTest.PhoneInteractionSpec());
		J2CParameterDescription convID = f.createJ2CParameterDescription();
		convID.setParameterType(1);
		convID.setPropertyName("convID");
		convID.setParameterName("myConvID");
		convID.setPropertyType(String.class);
		convID.setStyle(2);
		reserveItem.addParameterDescription(convID);
		((ServiceDescription) bean.getServiceDescription()).addFunctionDescription(reserveItem);
		J2COperationContainer container = new J2COperationContainer(new J2CBuildAgent(bean.getResourceAdapterDescriptor()), bean);
		BindingOperationInfo method = new BindingOperationInfo();
		method.setOperation(container.getOperations()[0]);
		// Input and output are two separate messages on the same ORDERREC file; only the output
		// gets a second sub-entry, myConvID, tied to convID.
		IOMessageInfo[] messages = new IOMessageInfo[2];
		for (int i = 0; i < 2; i++) {
			messages[i] = new IOMessageInfo();
			messages[i].setName("ORDERREC");
			messages[i].setFilePath("/Beans/src/sample/ORDERREC.java");
			messages[i].setSubMessageInfo(new ArrayList<Object>(Arrays.asList(new IOMessageSubInfo("ORDERREC"))));
		}
		messages[1].getSubMessageInfo().add(new IOMessageSubInfo("myConvID", convID));
		method.setInputMessage(messages[0]);
		method.setOutputMessage(messages[1]);
		// The method is marked as using its input for its output, as the method list gives it.
		method.useInputForOutput(true);
		J2CUIInfo info = new J2CUIInfo();
		info.JavaInterface_ = bean;

		Shell shell = new Shell(Display.getDefault());
		BindingOperationWizard wizard = new BindingOperationWizard(container, info, new Vector<BindingOperationInfo>(), method,
				new J2CUIMessageBundle(null));
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		// Expose parameters runs on the same method while the method wizard is open, as Edit...
		// then the expose button would.
		ExposeParameterWizard expose = new ExposeParameterWizard(info, method, "reserveItem", new J2CUIMessageBundle(null));
		WizardDialog exposeDialog = new WizardDialog(shell, expose);
		exposeDialog.create();
		// In the second top-level item of the expose tree only the entry whose text starts with
		// "userId " is ticked; every other entry is unticked.
		for (TreeItem item : MFSExposedParametersTest.checkTree(exposeDialog.getShell()).getItem(1).getItems())
			item.setChecked(item.getText(0).startsWith("userId "));
		// Expose finishes first, then the method wizard; the order matches the dialogs being
		// nested.
		assertTrue(expose.performFinish());
		exposeDialog.close();
		assertTrue(wizard.performFinish());
		dialog.close();
		shell.dispose();
		// convID must survive the edit and userId must be added as a parameter.
		assertTrue(Arrays.asList(reserveItem.getParameterDescriptions()).contains(convID));
		assertTrue(Arrays.stream(reserveItem.getParameterDescriptions()).anyMatch(
				p -> p instanceof J2CParameterDescription && "userId".equals(((J2CParameterDescription) p).getPropertyName())));
	}

	/**
	 * A CICS bean holding countVehicles, whose only type is its output VEHREC, read back by the Java Methods list:
	 * Edit... of it opens the method page with its name, an empty input and VEHREC as its output.
	 */
	@Test
	public void editedOutputOnlyMethodOpensWithItsOutput() throws Exception {
		// countVehicles has no input and one output, VEHREC, whose data file is in the workspace.
		ServiceDescriptionFactory f = ServiceDescriptionFactory.getFactory();
		J2CServiceDescription bean = cicsBean();
		OutboundFunctionDescription countVehicles = f.createOutboundFunctionDescription();
		countVehicles.setName("countVehicles");
		DataDescription output = f.createDataDescription();
		output.setName(new QName("VEHREC"));
		output.setStyle(2);
		DataFile file = f.createDataFile();
		file.setLocation(java.net.URI.create("platform:/resource/Beans/src/sample/VEHREC.java"));
		output.addDataFile(file);
		countVehicles.addParameterDescription(output);
		((ServiceDescription) bean.getServiceDescription()).addFunctionDescription(countVehicles);
		J2CUIInfo info = new J2CUIInfo();
		info.JavaInterface_ = bean;
		final Display display = Display.getDefault();
		Shell shell = new Shell(display);
		// the Java Methods page, as the add-method wizard holds it, on the bean
		final J2CWizard_BindingDetailsPage methods = new J2CWizard_BindingDetailsPage("methods", info, new J2CUIMessageBundle(null));
		WizardDialog dialog = new WizardDialog(shell, new Wizard() {
			public void addPages() {
				addPage(methods);
			}

			public boolean performFinish() {
				return true;
			}
		});
		dialog.create();
		// initPage reads the bean's functions into the page's method list.
		methods.initPage(bean);
		final String[] shown = new String[3];
		// updateOperation opens the edit dialog modally and does not return until it closes, so
		// the check runs from a timer. It polls every 200 ms until the active shell belongs to a
		// WizardDialog showing the name page, records the name, input and output values, and
		// closes that dialog, which lets updateOperation return.
		display.timerExec(300, new Runnable() {
			public void run() {
				Shell active = display.getActiveShell();
				if (active == null || !(active.getData() instanceof WizardDialog)
						|| !(((WizardDialog) active.getData()).getCurrentPage() instanceof BindingOperationWizard_NamePage)) {
					display.timerExec(200, this);
					return;
				}
				WizardDialog edit = (WizardDialog) active.getData();
				BusinessMethodPropertyGroup group = (BusinessMethodPropertyGroup) ((BindingOperationWizard_NamePage) edit.getCurrentPage())
						.getDefinitionPropertyGroup();
				shown[0] = group.getNameProperty().getValueAsString();
				shown[1] = ((ISingleValuedProperty) group.getProperty(BusinessMethodPropertyGroup.NAME_BUSINESS_METHOD_INPUT_PROPERTY)).getValueAsString();
				shown[2] = ((ISingleValuedProperty) group.getProperty(BusinessMethodPropertyGroup.NAME_BUSINESS_METHOD_OUTPUT_PROPERTY)).getValueAsString();
				edit.close();
			}
		});
		// The outer dialog and shell are closed even when updateOperation throws.
		try {
			methods.updateOperation(methods.getBindingOperations().get(0));
		} finally {
			dialog.close();
			shell.dispose();
		}
		// The name is countVehicles, the input value is null, and the output is VEHREC.
		assertArrayEquals(new String[] { "countVehicles", null, "VEHREC" }, shown);
	}

	/** An empty bean of a CICS adapter, with the wizard pages' help on a help system that ignores links. */
	private static J2CServiceDescription cicsBean() throws Exception {
		// The host is booted and the help handler installed before any wizard page is built.
		Host.bootHeadless();
		NoWorkbenchHelp.install();
		// The adapter descriptor is a proxy whose getConnector returns a connector with EIS type
		// CICS. Every boolean method returns false, because a null returned for a primitive
		// boolean would throw when unboxed; all other methods return null.
		IResourceAdapterDescriptor ra = (IResourceAdapterDescriptor) Proxy.newProxyInstance(IResourceAdapterDescriptor.class.getClassLoader(),
				new Class[] { IResourceAdapterDescriptor.class }, (p, m, a) -> {
					if (m.getName().equals("getConnector")) {
						org.eclipse.jst.j2ee.jca.Connector connector = new org.eclipse.jst.j2ee.jca.Connector();
						connector.setEisType("CICS");
						return new Connector(connector);
					}
					return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
				});
		// The bean starts with an outbound service description and no functions; the tests add
		// their own.
		ServiceDescriptionFactory f = ServiceDescriptionFactory.getFactory();
		J2CServiceDescription bean = f.createJ2CServiceDescription();
		bean.setServiceDescription(f.createOutboundServiceDescription());
		bean.setResourceAdapterDescriptor(ra);
		return bean;
	}

	/** The method wizard on the method (null: a new one): the method named, Finish. */
	private static boolean finish(J2COperationContainer container, J2CUIInfo info, BindingOperationInfo method, String name)
			throws Exception {
		// The wizard gets an empty list of other methods, so the name can only clash with nothing;
		// method null makes it add a new method.
		BindingOperationWizard wizard = new BindingOperationWizard(container, info, new Vector<BindingOperationInfo>(), method,
				new J2CUIMessageBundle(null));
		Shell shell = new Shell(Display.getDefault());
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		try {
			BindingOperationWizard_NamePage page = wizard.getOperationNamePage();
			((BusinessMethodPropertyGroup) page.getDefinitionPropertyGroup()).getNameProperty().setValue(name);
			assertTrue(String.valueOf(page.getErrorMessage()), page.determinePageCompletion());
			// performFinish's result is returned, and the dialog and shell are closed in finally
			// even when the assertion fails.
			return wizard.performFinish();
		} finally {
			dialog.close();
			shell.dispose();
		}
	}

	/** The method summary tree labels an input message reset to a fresh, empty message with its name. */
	@Test
	public void emptyInputMessageIsLabelledWithItsName() throws Exception {
		// Only the bundle is set; the label provider and the IO wrapper are inner classes of the
		// controller, so they are made from the instance c.
		J2CBusinessMethodController c = new J2CBusinessMethodController();
		c.bundle_ = new J2CUIMessageBundle(null);
		IOMessageInfo input = new IOMessageInfo();
		input.setName("CustomerInfo");
		// The message has a name but no file path or sub-entries, and the label must still end
		// with the name.
		String label = c.new OperationLabelProvider().getText(c.new OperationIOWrapper(input, true));
		assertTrue(label, label.endsWith(" CustomerInfo"));
	}

	/** A message type in a file outside the workspace is a normal type, not a CICS container. */
	@Test
	public void typeOutsideTheWorkspaceIsNormal() throws Exception {
		// The path is a file: URI under the system temp directory, so it is not a workspace
		// resource.
		Host.bootHeadless();
		IOMessageInfo message = new IOMessageInfo();
		message.setFilePath(new java.io.File(System.getProperty("java.io.tmpdir"), "CustomerInfo.java").toURI().toString());
		assertEquals(0, new J2CBusinessMethodController().getValueTypeForMessage(message));
	}
}
