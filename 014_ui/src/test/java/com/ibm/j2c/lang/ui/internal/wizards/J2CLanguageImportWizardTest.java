package com.ibm.j2c.lang.ui.internal.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

/** J17: File > New > Data Binding, on a C header and on a COBOL copybook. */
public class J2CLanguageImportWizardTest {

	private static IProject project;

	/** The errors the wizard reported (in dialogs that do not block here). */
	private static final java.util.List<String> errors = new java.util.ArrayList<String>();

	@BeforeClass
	public static void setUp() throws Exception {
		Host.bootHeadless();
		org.eclipse.jface.dialogs.ErrorDialog.AUTOMATED_MODE = true;
		Platform.addLogListener((status, plugin) -> {
			if (status.getSeverity() == org.eclipse.core.runtime.IStatus.ERROR && status.getPlugin().startsWith("com.ibm"))
				errors.add(status.getMessage() + (status.getException() == null ? "" : " " + status.getException()));
		});
		// No workbench runs in the test; the wizard's help links go to a help system that ignores them.
		Field helper = J2CLangUIInfoPopHelper.class.getDeclaredField("Helper_");
		helper.setAccessible(true);
		java.lang.reflect.Constructor<J2CLangUIInfoPopHelper> c = J2CLangUIInfoPopHelper.class.getDeclaredConstructor();
		c.setAccessible(true);
		helper.set(null, c.newInstance());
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
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()) },
				project.getFolder("bin").getFullPath(), null);
	}

	private static J2CLanguageImportWizard openWizard(Object selected) throws Exception {
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.newWizards")) {
			if ("com.ibm.j2c.lang.ui.wizards.J2CLanguageImportWizard".equals(e.getAttribute("id"))) {
				J2CLanguageImportWizard wizard = (J2CLanguageImportWizard) e.createExecutableExtension("class");
				wizard.init(null, new StructuredSelection(selected));
				return wizard;
			}
		}
		throw new AssertionError("the data binding wizard is not contributed");
	}

	private static IFile file(String name, String text) throws Exception {
		IFile f = project.getFile(name);
		f.create(new ByteArrayInputStream(text.getBytes("UTF-8")), true, null);
		return f;
	}

	/** Runs the wizard on the file, selects the second data structure and finishes with record session ticked. */
	private static void generate(IFile source, String packageName) throws Exception {
		J2CLanguageImportWizard wizard = openWizard(source);
		WizardDialog dialog = new WizardDialog(new Shell(), wizard);
		dialog.create();
		J2CLanguageImportWizard_InitPage init = wizard.getInitPage();
		assertTrue(init.getErrorMessage(), init.isPageComplete());

		J2CLanguageImportWizard_ImporterPage importer = (J2CLanguageImportWizard_ImporterPage) init.getNextPage();
		assertEquals("[]", errors.toString());
		dialog.showPage(importer);
		TreeItem[] items = importer.singleSelectionTreeViewer_.getTree().getItems();
		assertEquals(2, items.length);
		importer.singleSelectionTreeViewer_.setSelection(new StructuredSelection(items[1].getData()));
		assertTrue(importer.getErrorMessage(), importer.isPageComplete());

		J2CLanguageImportWizard_SavingPage saving = (J2CLanguageImportWizard_SavingPage) importer.getNextPage();
		assertEquals("[]", errors.toString());
		dialog.showPage(saving);
		IPropertyGroup write = wizard.getResourceWriterInfo().getWriteProperties();
		((ISingleValuedProperty) write.getProperty("Project")).setValue(project);
		((ISingleValuedProperty) write.getProperty("Package")).setValue(packageName);
		SessionAntPropertyGroup session = LangUIHelper.instance().getSessionAntPropertyGroup(saving.getSessionOutputProperties());
		session.getBooleanProperty().setValue(Boolean.TRUE);
		session.getAntFileProperty().setValueAsString("DB/" + packageName + ".xml");
		assertTrue(errors.toString(), wizard.performFinish());
		dialog.close();
	}

	@Test
	public void generatesTheDataBindingOfTheSelectedStructAndRecord() throws Exception {
		generate(file("orders.h", "struct CUSTOMER {\n  char name[20];\n  int id;\n};\n"
				+ "struct ORDER {\n  struct CUSTOMER buyer;\n  long amount;\n};\n"), "sample.c");
		IFile order = project.getFile("src/sample/c/Order.java");
		assertTrue(order.exists());
		assertTrue(project.getFile("src/sample/c/Customer.java").exists());
		assertFalse(project.getFile("src/sample/c/Customer2.java").exists());
		String ant = new String(java.nio.file.Files.readAllBytes(project.getFile("sample.c.xml").getLocation().toFile().toPath()), "UTF-8");
		assertTrue(ant, ant.contains("DataBinding1") && ant.contains("project1"));

		generate(file("orders.cpy", "       01  CUSTOMER-REC.\n           05  CUST-ID       PIC 9(5).\n"
				+ "       01  ORDER-REC.\n           05  ORDER-NO      PIC 9(7).\n"
				+ "           05  AMOUNT        PIC S9(5)V99 COMP-3.\n"), "sample.cobol");
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		assertTrue(project.getFile("src/sample/cobol/OrderRec.java").exists());
		assertFalse(project.getFile("src/sample/cobol/CustomerRec.java").exists());
		assertTrue(project.getFile("sample.cobol.xml").exists());
	}

	@Test
	public void emptyFileNameIsReportedOnTheFirstPage() throws Exception {
		J2CLanguageImportWizard wizard = openWizard(project);
		WizardDialog dialog = new WizardDialog(new Shell(), wizard);
		dialog.create();
		assertFalse(wizard.getInitPage().isPageComplete());
		assertNotNull(wizard.getInitPage().getErrorMessage());
		dialog.close();
	}
}
