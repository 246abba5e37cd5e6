package com.ibm.j2c.ui.internal.deployment.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.j2c.ui.deployment.DeploymentProjects;
import com.ibm.j2c.ui.deployment.util.DeploymentHelper;

/**
 * "EJB" deployment into an EJB 3.0 project: the page takes its EJB 3 layout for the project by itself (the server
 * runtimes run EJB 3), the bean becomes a stateless session bean by annotations, its resource reference goes into
 * ejb-jar.xml and is bound in ibm-ejb-jar-bnd.xml, where the binding is found again.
 */
public class EjbDeploymentTest {

	@Test
	public void annotatesSessionBeanAndBindsResourceReference() throws Exception {
		Host.bootHeadless();
		Display.getDefault();
		IProject ejb = DeploymentProjects.project("EjbProj", "ejbModule", "jst.ejb=3.0", "jst.java=1.6");
		IFile bean = DeploymentProjects.write(ejb, "ejbModule/sample/CustomerServiceImpl.java",
				"package sample;\n/** @j2c.connectionFactory jndi-name=\"eis/CICS\"\n * @generated */\npublic class CustomerServiceImpl {\n"
						+ " public String getCustomer(String id) { return id; }\n}\n");
		OutboundServiceDescription service = ServiceDescriptionFactory.getFactory().createOutboundServiceDescription();
		service.setName("sample.CustomerService");
		J2CServiceDescription osd = ServiceDescriptionFactory.getFactory().createJ2CServiceDescription();
		osd.setServiceDescription(service);

		EjbDeployment method = new EjbDeployment();
		method.setOriginalProject(ejb);
		method.setInitialOID(osd);
		EjbDeploymentPropertyGroup group = (EjbDeploymentPropertyGroup) method.getPropertyGroup();
		assertEquals("EjbProj", group.getEJBProjectName());
		group.setResourceReference("eis/CustomerRef");
		group.jndiLookupName_.setValueAsString("eis/CICSCustomer");
		method.setMethodNames(new Vector());
		method.setMonitor(new NullProgressMonitor());
		method.performOnFinish(osd, bean);

		String source = DeploymentProjects.read(ejb, "ejbModule/sample/CustomerServiceImpl.java");
		assertTrue(source, source.contains("@Stateless"));
		String ejbJar = DeploymentProjects.read(ejb, "ejbModule/META-INF/ejb-jar.xml");
		assertTrue(ejbJar, ejbJar.contains("<ejb-name>CustomerServiceImpl</ejb-name>") && ejbJar.contains("<res-ref-name>eis/CustomerRef</res-ref-name>"));
		DeploymentHelper.instance();
		assertEquals("eis/CICSCustomer", DeploymentHelper.getUtilClass().getBindingForResReference(ejb, ejb.getName(), "eis/CustomerRef"));
	}
}
