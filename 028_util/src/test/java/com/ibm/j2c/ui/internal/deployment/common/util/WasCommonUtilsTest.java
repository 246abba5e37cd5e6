/*
 * For web modules 2.4 and 2.5, a project (Web24, Web25) gets the same resource reference bound
 * twice, to two JNDI names. Each round then checks that web.xml holds one reference, which binding
 * file was written, and that the lookup finds the second name.
 */
package com.ibm.j2c.ui.internal.deployment.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IProject;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.j2c.ui.deployment.DeploymentProjects;
import com.ibm.j2c.ui.deployment.util.DeploymentHelper;

/**
 * Resource-reference binding rule: the reference goes into web.xml once, and its JNDI binding into
 * ibm-web-bnd.xmi for web modules up to servlet 2.4, ibm-web-bnd.xml from 2.5 on; the binding is found again.
 */
public class WasCommonUtilsTest {

	@Test
	public void bindsResourceReferenceByWebModuleVersion() throws Exception {
		Host.bootHeadless();
		DeploymentHelper.instance();
		// The cast is needed because updateResourceReference is called on WasCommonUtils itself.
		WasCommonUtils utils = (WasCommonUtils) DeploymentHelper.getUtilClass();
		for (String version : new String[] { "2.4", "2.5" }) {
			IProject web = DeploymentProjects.project("Web" + version.replace(".", ""), "src", "jst.web=" + version, "jst.java=1.6");
			utils.updateResourceReference("eis/CustomerRef", "eis/CICSCustomer", web);
			utils.updateResourceReference("eis/CustomerRef", "eis/CICSCustomer2", web);
			String webXml = DeploymentProjects.read(web, "WebContent/WEB-INF/web.xml");
			// indexOf equals lastIndexOf only when the tag occurs at most once, so the second
			// update must not add a second reference.
			assertEquals(webXml, webXml.indexOf("<res-ref-name>"), webXml.lastIndexOf("<res-ref-name>"));
			assertTrue(webXml, webXml.contains("<res-type>javax.resource.cci.ConnectionFactory</res-type>"));
			assertTrue(webXml, webXml.contains("<res-sharing-scope>Shareable</res-sharing-scope>"));
			// Only "2.4" expects the .xmi binding file; "2.5" expects the .xml one.
			boolean xmi = version.equals("2.4");
			assertEquals(xmi, web.getFile("WebContent/WEB-INF/ibm-web-bnd.xmi").exists());
			assertEquals(!xmi, web.getFile("WebContent/WEB-INF/ibm-web-bnd.xml").exists());
			// The second update replaced the first binding, so the lookup gives eis/CICSCustomer2.
			assertEquals("eis/CICSCustomer2", utils.getBindingForResReference(web, web.getName(), "eis/CustomerRef"));
			if (xmi)
				assertFalse(DeploymentProjects.read(web, "WebContent/WEB-INF/ibm-web-bnd.xmi").contains("\"eis/CICSCustomer\""));
		}
	}
}
