package com.ibm.j2c.ui.internal.deployment.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.j2c.ui.deployment.DeploymentProjects;
import com.ibm.j2c.ui.deployment.util.DeploymentHelper;
import com.ibm.j2c.ui.internal.properties.J2EEProjectWidget;
import com.ibm.j2c.ui.internal.wizards.J2CWizardDynamicPage_PropertyGroup;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetText;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizard;

/**
 * "EJB" deployment into an EJB 3.0 project: the page takes its EJB 3 layout for the project by itself (the server
 * runtimes run EJB 3), the bean becomes a stateless session bean by annotations, its resource reference goes into
 * ejb-jar.xml and is bound in ibm-ejb-jar-bnd.xml, where the binding is found again. On the deployment page, typing
 * an EJB 3.0 project takes the session bean name and interface fields off the page, also when the page puts a kept
 * project back.
 */
public class EjbDeploymentTest {

	@Test
	public void annotatesSessionBeanAndBindsResourceReference() throws Exception {
		Host.bootHeadless();
		Display.getDefault();
		IProject ejb = DeploymentProjects.project("EjbProj", "ejbModule", "jst.ejb=3.0", "jst.java=1.6");
		IFile bean = DeploymentProjects.write(ejb, "ejbModule/sample/CustomerServiceImpl.java",
				"package sample;\n/**\n * @j2c.connectionFactory jndi-name=\"eis/CICS\"\n * @generated\n */\npublic class CustomerServiceImpl {\n"
						+ " public String getCustomer(String id) { return id; }\n}\n");
		J2CServiceDescription osd = service();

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
		// the annotation is inserted with the file's own line end, \n
		assertTrue(source, source.contains(" */\n@Stateless\npublic class CustomerServiceImpl {") && !source.contains("\r"));
		String ejbJar = DeploymentProjects.read(ejb, "ejbModule/META-INF/ejb-jar.xml");
		assertTrue(ejbJar, ejbJar.contains("<ejb-name>CustomerServiceImpl</ejb-name>") && ejbJar.contains("<res-ref-name>eis/CustomerRef</res-ref-name>"));
		DeploymentHelper.instance();
		assertEquals("eis/CICSCustomer", DeploymentHelper.getUtilClass().getBindingForResReference(ejb, ejb.getName(), "eis/CustomerRef"));
	}

	@Test
	public void ejb3ProjectTakesSessionBeanFieldsOffThePage() throws Exception {
		Host.bootHeadless();
		Shell shell = new Shell(Display.getDefault());
		DeploymentProjects.project("EjbProj3", "ejbModule", "jst.ejb=3.0", "jst.java=1.6");
		J2CWizardDynamicPage_PropertyGroup page = showPage(shell);
		PropertyUIComposite ui = page.getPropertyUIComposite();
		assertNotNull(ui.getUIWidget("SessionBeanName"));

		((J2EEProjectWidget) ui.getUIWidget("EJB Project")).getText().setText("EjbProj3");
		assertNull(ui.getUIWidget("SessionBeanName"));
		assertNull(ui.getUIWidget("Remote home interface"));
		((PropertyUIWidgetText) ui.getUIWidget("JNDI Name")).getText().setText("ejb/sample/Kept");
		page.saveToStore();

		// The next time the page puts the kept EJB 3 project back, and the JNDI name into the redrawn fields.
		ui = showPage(shell).getPropertyUIComposite();
		assertNull(ui.getUIWidget("SessionBeanName"));
		assertEquals("ejb/sample/Kept", ui.getUIWidget("JNDI Name").getWidgetValue());
		shell.dispose();
	}

	/** The deployment page of a new EJB deployment, in a wizard that keeps the page's values. */
	private static J2CWizardDynamicPage_PropertyGroup showPage(Shell shell) {
		J2CWizardDynamicPage_PropertyGroup page = new J2CWizardDynamicPage_PropertyGroup("EjbDeploymentTest");
		page.setWizard(new MessageBundleWizard() {
			public AbstractUIPlugin getDataPersistPlugin() {
				return J2CUIPlugin.getInstance();
			}
		});
		page.createControl(shell);
		EjbDeployment method = new EjbDeployment();
		method.setInitialOID(service());
		page.displayPage(method.getPropertyGroup());
		return page;
	}

	private static J2CServiceDescription service() {
		OutboundServiceDescription service = ServiceDescriptionFactory.getFactory().createOutboundServiceDescription();
		service.setName("sample.CustomerService");
		J2CServiceDescription osd = ServiceDescriptionFactory.getFactory().createJ2CServiceDescription();
		osd.setServiceDescription(service);
		return osd;
	}
}
