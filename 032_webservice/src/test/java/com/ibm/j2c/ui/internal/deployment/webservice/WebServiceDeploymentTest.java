package com.ibm.j2c.ui.internal.deployment.webservice;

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
import com.ibm.adapter.j2ca.internal.ResourceAdapterDescriptorImpl;
import com.ibm.j2c.ui.deployment.DeploymentProjects;

/**
 * "Web service" deployment of a J2C bean into a web project on the host's runtime: the chosen bean method becomes
 * the one operation of the service WSDL and its endpoint interface, the service is entered in webservices.xml and
 * the IBM bindings, the bean is routed as a servlet, and the resource reference is added to web.xml.
 */
public class WebServiceDeploymentTest {

	@Test
	public void writesServiceFilesForChosenMethods() throws Exception {
		Host.bootHeadless();
		Display.getDefault();
		IProject gen = DeploymentProjects.project("WsGen", "src");
		IFile bean = DeploymentProjects.write(gen, "src/sample/CustomerServiceImpl.java",
				"package sample;\n/** @j2c.connectionFactory jndi-name=\"eis/CICS\"\n * @generated */\npublic class CustomerServiceImpl {\n"
						+ " public String getCustomer(String id) { return id; }\n public void updateCustomer(String id) { }\n}\n");
		IProject web = DeploymentProjects.project("WsWeb", "src", "jst.web=2.5", "jst.java=1.6");
		DeploymentProjects.write(web, ".settings/org.eclipse.wst.common.project.facet.core.xml", "<faceted-project>\n<runtime name=\"Application server stand-in\"/>\n"
				+ "<installed facet=\"jst.web\" version=\"2.5\"/>\n<installed facet=\"jst.java\" version=\"1.6\"/>\n</faceted-project>\n");

		ServiceDescriptionFactory f = ServiceDescriptionFactory.getFactory();
		OutboundServiceDescription service = f.createOutboundServiceDescription();
		service.setName("sample.CustomerService");
		OutboundFunctionDescription get = f.createOutboundFunctionDescription();
		get.setName("getCustomer");
		service.addFunctionDescription(get);
		J2CServiceDescription osd = f.createJ2CServiceDescription();
		osd.setServiceDescription(service);
		org.eclipse.jst.j2ee.jca.Connector ra = new org.eclipse.jst.j2ee.jca.Connector();
		ra.setVendorName("IBM");
		ra.setEisType("CICS");
		osd.setResourceAdapterDescriptor(new ResourceAdapterDescriptorImpl(new com.ibm.adapter.j2ca.Connector(ra), null));

		WebServiceDeployment method = new WebServiceDeployment();
		method.setOriginalProject(gen);
		method.setInitialOID(osd);
		WebServiceDeploymentPropertyGroup group = (WebServiceDeploymentPropertyGroup) method.getPropertyGroup();
		group.setWebProjectName(web.getName());
		group.setResourceReference("eis/CustomerRef");
		group.jndiLookupName_.setValueAsString("eis/CICSCustomer");
		Vector names = new Vector();
		names.add("getCustomer");
		method.setMethodNames(names);
		method.setMonitor(new NullProgressMonitor());
		method.performOnFinish(osd, bean);

		String wsdl = DeploymentProjects.read(web, "WebContent/WEB-INF/wsdl/CustomerServiceImpl.wsdl");
		assertTrue(wsdl, wsdl.contains("<wsdl:operation name=\"getCustomer\">") && wsdl.contains("soapAction=\"getCustomer\""));
		assertFalse(wsdl, wsdl.contains("updateCustomer"));
		String sei = DeploymentProjects.read(web, "src/sample/CustomerServiceImpl_SEI.java");
		assertTrue(sei, sei.contains("String getCustomer(String id) throws java.rmi.RemoteException") && !sei.contains("updateCustomer"));
		assertTrue(DeploymentProjects.read(web, "WebContent/WEB-INF/CustomerServiceImpl_mapping.xml").contains("<wsdl-operation>getCustomer</wsdl-operation>"));
		String ws = DeploymentProjects.read(web, "WebContent/WEB-INF/webservices.xml");
		assertTrue(ws, ws.contains("<service-endpoint-interface>sample.CustomerServiceImpl_SEI</service-endpoint-interface>")
				&& ws.contains("<servlet-link>sample_CustomerServiceImpl</servlet-link>"));
		assertTrue(DeploymentProjects.read(web, "WebContent/WEB-INF/ibm-webservices-bnd.xmi").contains("pcNameLink=\"CustomerServiceImpl\""));
		String webXml = DeploymentProjects.read(web, "WebContent/WEB-INF/web.xml");
		assertTrue(webXml, webXml.contains("<servlet-class>sample.CustomerServiceImpl</servlet-class>")
				&& webXml.contains("<url-pattern>/services/CustomerServiceImpl</url-pattern>")
				&& webXml.contains("<res-ref-name>eis/CustomerRef</res-ref-name>"));
	}
}
