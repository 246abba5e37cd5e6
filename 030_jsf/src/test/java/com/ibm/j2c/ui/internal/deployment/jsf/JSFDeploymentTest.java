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

		ServiceDescriptionFactory f = ServiceDescriptionFactory.getFactory();
		OutboundServiceDescription service = f.createOutboundServiceDescription();
		service.setName("sample.CustomerService");
		OutboundFunctionDescription get = f.createOutboundFunctionDescription();
		get.setName("getCustomer");
		service.addFunctionDescription(get);
		J2CServiceDescription osd = f.createJ2CServiceDescription();
		osd.setServiceDescription(service);

		JSFDeployment method = new JSFDeployment();
		method.setOriginalProject(gen);
		method.setInitialOID(osd);
		JSFDeploymentPropertyGroup group = (JSFDeploymentPropertyGroup) method.getPropertyGroup();
		group.setWebProjectName(web.getName());
		group.jspFolder_.setValueAsString("sample");
		group.jspFileName_.setValueAsString("CustomerPage");
		method.setMonitor(new NullProgressMonitor());
		IFile page = method.getDeploymentFiles()[0];
		assertEquals("/JsfWeb/WebContent/sample/CustomerPage.jsp", page.getFullPath().toString());
		try {
			method.performOnFinish(osd, bean);
		} catch (IllegalStateException e) {
			// the last step reveals the page in the workbench, which the headless host does not have
			assertTrue(e.getMessage(), e.getMessage().startsWith("Workbench has not been created"));
		}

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
}
