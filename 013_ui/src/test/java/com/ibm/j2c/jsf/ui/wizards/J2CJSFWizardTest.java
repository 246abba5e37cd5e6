package com.ibm.j2c.jsf.ui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.model.impl.WebPage;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.j2c.jsf.ui.internal.actions.NewJ2CJavaBeanAction;
import com.ibm.j2c.jsf.ui.internal.data.J2CCBDataNodeProvider;
import com.ibm.j2c.jsf.ui.internal.data.J2CCBJavaBeanPageDataNode;
import com.ibm.j2c.jsf.ui.internal.data.J2CJSFWizardData;
import com.ibm.j2c.jsf.ui.internal.data.J2CJavaBeanData;
import com.ibm.j2c.jsf.ui.internal.utilities.J2CJSFUIHelper;

/**
 * J2C bean on a JSF page: the page designer's J2C bean action opens the J2C JSF wizard (a page without page code is
 * first given Java page code); its Finish writes a getter for the chosen J2C bean into the page's page code class
 * (tagged as a J2C bean), and the page data view then shows that getter as a J2C bean node.
 */
public class J2CJSFWizardTest {

	private static IFile file(IProject project, String path, String text) throws Exception {
		IFile f = project.getFile(path);
		mkdirs(f.getParent());
		if (f.exists())
			f.setContents(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, false, null);
		else
			f.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
		return f;
	}

	private static void mkdirs(IContainer c) throws Exception {
		if (c instanceof IFolder && !c.exists()) {
			mkdirs(c.getParent());
			((IFolder) c).create(true, true, null);
		}
	}

	@Test
	public void finishWritesBeanGetterIntoPageCode() throws Exception {
		Host.bootHeadless();
		final Display display = Display.getDefault();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("JsfWeb");
		if (!project.exists())
			project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		file(project, "src/sample/beans/CustomersImpl.java",
				"package sample.beans;\n/**\n * @j2c.connectionFactory jndi-name=\"eis/Customers\"\n * @generated\n */\npublic class CustomersImpl {\n"
						+ "public Object getCustomer(String id) { return null; }\n}\n");
		final IFile page = file(project, "WebContent/orders.jsp",
				"<%@taglib uri=\"http://java.sun.com/jsf/core\" prefix=\"f\"%>\n<f:view></f:view>\n");
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath().append("src")),
				JavaCore.newContainerEntry(new org.eclipse.core.runtime.Path("org.eclipse.jdt.launching.JRE_CONTAINER")) }, null);
		final Shell shell = new Shell(display);
		HTMLEditDomain editor = new HTMLEditDomain() {
			public IDOMModel getActiveModel() {
				return new WebPage(page).getModel();
			}

			public IDOMModel getModel() {
				return getActiveModel();
			}

			public Shell getDialogParent() {
				return shell;
			}
		};
		// the bean's service description: one function, getCustomer(String)
		ServiceDescriptionFactory f = ServiceDescriptionFactory.getFactory();
		OutboundFunctionDescription function = f.createOutboundFunctionDescription();
		function.setName("getCustomer");
		J2CParameterDescription id = f.createJ2CParameterDescription();
		id.setPropertyType(String.class);
		function.addParameterDescription(id);
		OutboundServiceDescription service = f.createOutboundServiceDescription();
		service.addFunctionDescription(function);
		J2CServiceDescription model = f.createJ2CServiceDescription();
		model.setServiceDescription(service);
		final J2CJavaBeanData bean = new J2CJavaBeanData((JavaClass) J2CJSFUIHelper.instance().introspect("sample.beans.CustomersImpl", project), model);

		// the page designer's J2C bean action on a page without page code: the page is given page code, then the
		// J2C JSF wizard opens with the bean listed; the user picks its method, clicks the bean node (Finish is
		// disabled until a method is picked again), picks the method and presses Finish
		final J2CJSFWizardData[] data = new J2CJSFWizardData[1];
		final boolean[] finished = new boolean[1];
		final Object[] canFinish = new Object[4];
		display.asyncExec(() -> {
			for (Shell s : display.getShells()) {
				try {
					if (s.getData() instanceof WizardDialog && ((WizardDialog) s.getData()).getCurrentPage().getWizard() instanceof J2CJSFWizard) {
						J2CJSFWizard_SelectionPage methods = (J2CJSFWizard_SelectionPage) ((WizardDialog) s.getData()).getCurrentPage();
						J2CJSFWizard wizard = (J2CJSFWizard) methods.getWizard();
						data[0] = (J2CJSFWizardData) wizard.getWizardData();
						data[0].addJ2CJavaBeanData(bean);
						methods.treeViewer_.refresh();
						methods.selectTreeNode(bean);
						methods.selectTreeNode(bean.getMethods().get(0));
						canFinish[0] = wizard.canFinish();
						methods.selectTreeNode(bean);
						canFinish[1] = wizard.canFinish();
						canFinish[2] = methods.getErrorMessage();
						methods.selectTreeNode(bean.getMethods().get(0));
						canFinish[3] = wizard.canFinish();
						finished[0] = wizard.performFinish();
					}
				} finally {
					if (s != shell)
						s.close();
				}
			}
		});
		NewJ2CJavaBeanAction action = new NewJ2CJavaBeanAction(false);
		action.setTarget(editor);
		action.run();
		assertEquals(Arrays.asList(true, false, "Select a method of a J2C Java bean.", true), Arrays.asList(canFinish));
		assertTrue("the J2C JSF wizard finished", finished[0]);

		IFile pageCode = project.getFile("src/pagecode/Orders.java");
		assertTrue(new String(page.getContents().readAllBytes(), StandardCharsets.UTF_8).contains("location=\"/src/pagecode/Orders.java\""));
		String source = new String(pageCode.getContents().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(source, source.contains("protected sample.beans.CustomersImpl customersImpl;"));
		assertTrue(source, source.contains("@beanType J2C_JAVA_BEAN"));
		assertTrue(source, source.contains("public sample.beans.CustomersImpl getCustomersImpl()"));
		assertTrue(source, source.contains("customersImpl = new sample.beans.CustomersImpl();"));
		assertTrue(source, source.contains("logException(e);"));
		assertNull("the shared doclet list is put back", data[0].getPCData().getDocletList());

		IMethod getter = JavaCore.createCompilationUnitFrom(pageCode).findPrimaryType().getMethod("getCustomersImpl", new String[0]);
		Object node = new J2CCBDataNodeProvider().createPageDataNode(new PageDataModel(new WebPage(page).getModel(), page), getter, null);
		assertTrue(node instanceof J2CCBJavaBeanPageDataNode);
		assertEquals("sample.beans.CustomersImpl", ((J2CCBJavaBeanPageDataNode) node).getClassName());
	}
}
