package com.ibm.j2c.jsf.ui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.etools.jsf.pagecode.api.CBLanguageInfo;
import com.ibm.etools.jsf.pagecode.api.ICBLanguage;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.j2c.jsf.ui.internal.data.J2CCBDataNodeProvider;
import com.ibm.j2c.jsf.ui.internal.data.J2CCBJavaBeanPageDataNode;
import com.ibm.j2c.jsf.ui.internal.data.J2CJSFWizardData;
import com.ibm.j2c.jsf.ui.internal.data.J2CJavaBeanData;
import com.ibm.j2c.jsf.ui.internal.utilities.J2CJSFUIHelper;

/**
 * J2C bean on a JSF page: Finish of the J2C JSF wizard writes a getter for the chosen J2C bean into the page's page
 * code class (tagged as a J2C bean), and the page data view then shows that getter as a J2C bean node.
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
		Display.getDefault();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("JsfWeb");
		if (!project.exists())
			project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		file(project, "src/sample/beans/CustomersImpl.java",
				"package sample.beans;\n/**\n * @j2c.connectionFactory jndi-name=\"eis/Customers\"\n * @generated\n */\npublic class CustomersImpl {\n}\n");
		IFile pageCode = file(project, "src/pagecode/Orders.java",
				"package pagecode;\npublic class Orders {\n\tprotected void logException(Throwable t) {\n\t}\n}\n");
		final IFile page = file(project, "WebContent/orders.jsp",
				"<%@taglib uri=\"http://java.sun.com/jsf/core\" prefix=\"f\"%>\n<f:view></f:view>\n");
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath().append("src")),
				JavaCore.newContainerEntry(new org.eclipse.core.runtime.Path("org.eclipse.jdt.launching.JRE_CONTAINER")) }, null);

		final IDOMModel[] model = new IDOMModel[1];
		final IDOMDocument document = new IDOMDocument() {
			public IDOMModel getModel() {
				return model[0];
			}

			public Object getAdapterFor(Object type) {
				return type == ICBLanguage.class ? new ICBLanguage() {
					public CBLanguageInfo getCBInfo() {
						return new CBLanguageInfo("java", pageCode.getFullPath());
					}

					public void switchLanguage(String language, IPath location, boolean updatePage) {
					}
				} : null;
			}
		};
		model[0] = new IDOMModel() {
			public IDOMDocument getDocument() {
				return document;
			}

			public String getBaseLocation() {
				return page.getFullPath().toString();
			}

			public void releaseFromEdit() {
			}
		};
		class Page extends MinimalEObjectImpl.Container implements JSP {
			public IDOMModel getModel() {
				return model[0];
			}

			public WebModel getWebModel() {
				return () -> null;
			}
		}

		J2CJSFWizard wizard = new J2CJSFWizard(false, new Page());
		J2CJSFWizardData data = (J2CJSFWizardData) wizard.getWizardData();
		JavaClass bean = (JavaClass) J2CJSFUIHelper.instance().introspect("sample.beans.CustomersImpl", project);
		data.setSelectedBean(new J2CJavaBeanData(bean, null));
		assertTrue(wizard.performFinish());

		String source = new String(pageCode.getContents().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(source, source.contains("protected sample.beans.CustomersImpl customersImpl;"));
		assertTrue(source, source.contains("@beanType J2C_JAVA_BEAN"));
		assertTrue(source, source.contains("public sample.beans.CustomersImpl getCustomersImpl()"));
		assertTrue(source, source.contains("customersImpl = new sample.beans.CustomersImpl();"));
		assertTrue(source, source.contains("logException(e);"));
		assertNull("the shared doclet list is put back", data.getPCData().getDocletList());

		IMethod getter = JavaCore.createCompilationUnitFrom(pageCode).findPrimaryType().getMethod("getCustomersImpl", new String[0]);
		Object node = new J2CCBDataNodeProvider().createPageDataNode(new PageDataModel(model[0], page), getter, null);
		assertTrue(node instanceof J2CCBJavaBeanPageDataNode);
		assertEquals("sample.beans.CustomersImpl", ((J2CCBJavaBeanPageDataNode) node).getClassName());
	}
}
