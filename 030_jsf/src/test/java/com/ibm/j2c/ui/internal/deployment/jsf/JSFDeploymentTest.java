package com.ibm.j2c.ui.internal.deployment.jsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.widgets.Display;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.j2c.ui.deployment.DeploymentProjects;

/**
 * "JSF page" deployment into a servlet 2.5 web project: the JSF 1.2 facet is installed, a Faces JSP is made in the
 * chosen folder, the J2C bean becomes a managed bean (faces-config.xml) held by the page's page code, and the page code
 * gets an action for each of the service's functions.
 */
public class JSFDeploymentTest {

	@Test
	public void writesFacesPageAndPageCodeActions() throws Exception {
		Host.bootHeadless();
		Display.getDefault();
		IProject gen = DeploymentProjects.project("JsfGen", "src");
		IFile bean = DeploymentProjects.write(gen, "src/sample/CustomerServiceImpl.java",
				"package sample;\nimport javax.resource.ResourceException;\n/** @j2c.connectionFactory jndi-name=\"eis/CICS\"\n * @generated */\n"
						+ "public class CustomerServiceImpl {\n public String getCustomer(String id) throws ResourceException { return id; }\n"
						+ " public void updateCustomer(String id) throws ResourceException { }\n}\n");
		IProject web = DeploymentProjects.project("JsfWeb", "src", "jst.web=2.5", "jst.java=1.6");
		web.getFolder("WebContent").create(true, true, null);
		// the J2C bean's project on the web project's build path, as WTP's web app libraries container puts it there
		IJavaProject jweb = JavaCore.create(web);
		IClasspathEntry[] cp = jweb.getRawClasspath();
		IClasspathEntry[] withGen = java.util.Arrays.copyOf(cp, cp.length + 1);
		withGen[cp.length] = JavaCore.newProjectEntry(gen.getFullPath());
		jweb.setRawClasspath(withGen, null);

		J2CServiceDescription osd = service("sample.CustomerService", "getCustomer");
		JSFDeployment method = method(gen, web, osd, "CustomerPage");
		IFile page = method.getDeploymentFiles()[0];
		assertEquals("/JsfWeb/WebContent/sample/CustomerPage.jsp", page.getFullPath().toString());
		finish(method, osd, bean);

		String facets = DeploymentProjects.read(web, ".settings/org.eclipse.wst.common.project.facet.core.xml");
		assertTrue(facets, facets.contains("facet=\"jst.jsf\" version=\"1.2\""));
		assertTrue(page.exists());
		assertTrue(DeploymentProjects.read(web, "WebContent/sample/CustomerPage.jsp").contains("<f:view>"));
		String facesConfig = DeploymentProjects.read(web, "WebContent/WEB-INF/faces-config.xml");
		assertTrue(facesConfig, facesConfig.contains("<managed-bean-name>CustomerServiceImpl</managed-bean-name>")
				&& facesConfig.contains("<managed-bean-class>sample.CustomerServiceImpl</managed-bean-class>"));
		String pageCode = DeploymentProjects.read(web, "src/pagecode/sample/CustomerPage.java");
		assertTrue(pageCode, pageCode.contains("public sample.CustomerServiceImpl getCustomerServiceImpl()")
				&& pageCode.contains("getCustomerResult = getCustomerServiceImpl().getCustomer(getCustomerParam0);")
				&& pageCode.contains("catch (ResourceException e)") && pageCode.contains("import javax.resource.ResourceException;"));
		assertFalse(pageCode, pageCode.contains("updateCustomer"));
	}

	@Test
	public void faceletInChosenFolderUnderNestedWebRootGetsBeanAndViewId() throws Exception {
		Host.bootHeadless();
		Display.getDefault();
		IProject gen = DeploymentProjects.project("JsfGen2", "src");
		IFile bean = DeploymentProjects.write(gen, "src/sample/OrderServiceImpl.java",
				"package sample;\npublic class OrderServiceImpl {\n public String getOrder(String id) { return id; }\n}\n");
		IProject web = DeploymentProjects.project("JsfWeb30", "src", "jst.web=3.0", "jst.jsf=2.0", "jst.java=1.6");
		DeploymentProjects.write(web, ".settings/org.eclipse.wst.common.component", "<project-modules><wb-module deploy-name=\"JsfWeb30\">"
				+ "<wb-resource deploy-path=\"/\" source-path=\"/src/main/webapp\"/></wb-module></project-modules>");
		// a page in another folder whose name ends with the chosen page's name, and listed before it
		DeploymentProjects.write(web, "src/main/webapp/other/XOrderPage.xhtml", "<html/>");
		J2CServiceDescription osd = service("sample.OrderService");
		finish(method(gen, web, osd, "OrderPage"), osd, bean);

		String facesConfig = DeploymentProjects.read(web, "src/main/webapp/WEB-INF/faces-config.xml");
		assertTrue(facesConfig, facesConfig.contains("<from-view-id>/sample/OrderPage.xhtml</from-view-id>"));
		assertTrue(web.getFile("src/pagecode/sample/OrderPage.java").exists());
		assertFalse(web.getFile("src/pagecode/other/XOrderPage.java").exists());
	}

	private static J2CServiceDescription service(String name, String... functions) {
		ServiceDescriptionFactory f = ServiceDescriptionFactory.getFactory();
		OutboundServiceDescription service = f.createOutboundServiceDescription();
		service.setName(name);
		for (String function : functions) {
			OutboundFunctionDescription fd = f.createOutboundFunctionDescription();
			fd.setName(function);
			service.addFunctionDescription(fd);
		}
		J2CServiceDescription osd = f.createJ2CServiceDescription();
		osd.setServiceDescription(service);
		return osd;
	}

	/** The deployment of the service's bean from gen into the web project, as the page in its folder "sample". */
	private static JSFDeployment method(IProject gen, IProject web, J2CServiceDescription osd, String page) throws Exception {
		JSFDeployment method = new JSFDeployment();
		method.setOriginalProject(gen);
		method.setInitialOID(osd);
		JSFDeploymentPropertyGroup group = (JSFDeploymentPropertyGroup) method.getPropertyGroup();
		group.setWebProjectName(web.getName());
		group.jspFolder_.setValueAsString("sample");
		group.jspFileName_.setValueAsString(page);
		method.setMonitor(new NullProgressMonitor());
		return method;
	}

	private static void finish(JSFDeployment method, J2CServiceDescription osd, IFile bean) {
		try {
			method.performOnFinish(osd, bean);
		} catch (IllegalStateException e) {
			// the last step reveals the page in the workbench, which the headless host does not have
			assertTrue(e.getMessage(), e.getMessage().startsWith("Workbench has not been created"));
		}
	}
}
