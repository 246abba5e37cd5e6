package com.ibm.j2c.ui.internal.deployment.simplejsp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.j2c.ui.deployment.DeploymentProjects;

/**
 * "JSP test pages" deployment: the sample JSPs that call the bean's chosen methods are written into the web
 * project's JSP folder, and the resource reference is added to web.xml and bound to the JNDI name.
 */
public class SimpleJSPDeploymentTest {

	@Test
	public void writesTestPagesAndBindsResourceReference() throws Exception {
		Host.bootHeadless();
		Display.getDefault();
		IProject gen = DeploymentProjects.project("JspGen", "src");
		DeploymentProjects.write(gen, "src/sample/CustomerService.java",
				"package sample;\npublic interface CustomerService {\n String getCustomer(String id);\n void updateCustomer(String id);\n}\n");
		IFile bean = DeploymentProjects.write(gen, "src/sample/CustomerServiceImpl.java",
				"package sample;\n/** @j2c.connectionFactory jndi-name=\"eis/CICS\"\n * @generated */\npublic class CustomerServiceImpl implements CustomerService {\n"
						+ " public String getCustomer(String id) { return id; }\n public void updateCustomer(String id) { }\n}\n");
		IProject web = DeploymentProjects.project("JspWeb", "src", "jst.web=2.5", "jst.java=1.6");

		ServiceDescriptionFactory f = ServiceDescriptionFactory.getFactory();
		OutboundServiceDescription service = f.createOutboundServiceDescription();
		service.setName("sample.CustomerService");
		OutboundFunctionDescription get = f.createOutboundFunctionDescription();
		get.setName("getCustomer");
		service.addFunctionDescription(get);
		J2CServiceDescription osd = f.createJ2CServiceDescription();
		osd.setServiceDescription(service);

		SimpleJSPDeployment method = new SimpleJSPDeployment();
		method.setOriginalProject(gen);
		method.setInitialOID(osd);
		SimpleJSPDeploymentPropertyGroup group = (SimpleJSPDeploymentPropertyGroup) method.getPropertyGroup();
		group.setWebProjectName(web.getName());
		group.jspFolder_.setValueAsString("sample");
		group.setResourceReference("eis/CustomerRef");
		group.jndiLookupName_.setValueAsString("eis/CICSCustomer");
		Vector names = new Vector();
		names.add("getCustomer");
		method.setMethodNames(names);
		method.setMonitor(new NullProgressMonitor());
		try {
			method.performOnFinish(osd, bean);
		} catch (IllegalStateException e) {
			// the last step reveals the JSP folder in the workbench, which the headless host does not have
			assertTrue(e.getMessage(), e.getMessage().startsWith("Workbench has not been created"));
		}

		String methods = DeploymentProjects.read(web, "WebContent/sample/Method.jsp");
		assertTrue(methods, methods.contains("getCustomer(String)"));
		assertFalse(methods, methods.contains("updateCustomer"));
		assertTrue(DeploymentProjects.read(web, "WebContent/sample/Result.jsp").contains("class=\"sample.CustomerServiceImpl\""));
		for (IFile file : method.getDeploymentFiles())
			assertTrue(file + " missing", file.exists());
		assertTrue(DeploymentProjects.read(web, "WebContent/WEB-INF/web.xml").contains("<res-ref-name>eis/CustomerRef</res-ref-name>"));
		assertTrue(DeploymentProjects.read(web, "WebContent/WEB-INF/ibm-web-bnd.xml").contains("binding-name=\"eis/CICSCustomer\""));
	}
}
