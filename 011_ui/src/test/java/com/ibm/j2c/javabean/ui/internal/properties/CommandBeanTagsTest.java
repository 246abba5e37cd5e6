package com.ibm.j2c.javabean.ui.internal.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.j2c.javabean.ui.internal.messages.J2CJavaBeanUIMessages;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.CommandBeanInfo;
import com.ibm.j2c.ui.internal.utilities.CommandBeanUtils;

/**
 * Command bean wizard, behind its licence check: a method's node on the selection page gives the command bean
 * (package, class, input and output names), and Finish writes it as an @j2c.command tag into the method's Javadoc
 * of the J2C bean in place of the command tags the method had; other methods stay untagged.
 */
public class CommandBeanTagsTest {

	private static final String BEAN = "package com.x;\n\n/** @generated */\npublic class CustomerBean {\n"
			+ "\t/**\n\t * @j2c.command class=\"com.x.OldFirst\"\n\t * @j2c.command class=\"com.x.OldSecond\"\n\t * @j2c.interactionSpec class=\"x.IS\"\n\t * @generated\n\t */\n\tpublic String getCustomer(String id) { return id; }\n\n"
			+ "\t/**\n\t * @generated\n\t */\n\tpublic void removeCustomer(String id) { }\n}\n";

	@Test
	public void selectedMethodGetsCommandTag() throws Exception {
		Host.bootHeadless();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("CommandBeans");
		project.create(null);
		project.open(null);
		IProjectDescription d = project.getDescription();
		d.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(d, null);
		IFolder src = project.getFolder("src");
		src.create(true, true, null);
		IJavaProject javaProject = JavaCore.create(project);
		javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()) }, null);
		src.getFolder("com").create(true, true, null);
		src.getFolder("com/x").create(true, true, null);
		IFile file = src.getFile("com/x/CustomerBean.java");
		file.create(new ByteArrayInputStream(BEAN.getBytes(StandardCharsets.UTF_8)), true, null);

		// the node of method getCustomer as the selection page builds it, then edited by the user
		CommandBeanInfo info = new CommandBeanInfo();
		info.setMethodName("getCustomer");
		info.setClassName("GetCustomer");
		J2CCommandBeanTreeNodeProperty node = new J2CCommandBeanTreeNodeProperty("getCustomer", "", info);
		J2CCommandBeanInfoPropertyGroup pg = new J2CCommandBeanInfoPropertyGroup(false, javaProject,
				new J2CUIMessageBundle(J2CJavaBeanUIMessages.class));
		node.setConfigurationParameters(pg);
		pg = (J2CCommandBeanInfoPropertyGroup) node.createConfigurationProperties();
		node.applyConfigurationProperties(pg);
		pg.setDefaultClassName("GetCustomer");
		pg.setPackageName("com.x.cmd");
		pg.setInputName("customerId");
		pg.setOutputName("customer");
		CommandBeanInfo chosen = node.getCommandBeanInfo();
		assertEquals("com.x.cmd.GetCustomer", chosen.getClassName());

		Hashtable<String, CommandBeanInfo> newMethods = new Hashtable<String, CommandBeanInfo>();
		newMethods.put(chosen.getMethodName(), chosen);
		CommandBeanUtils.addCommandBeanTag(file, null, newMethods);

		String source = new String(file.getContents().readAllBytes(), StandardCharsets.UTF_8);
		int get = source.indexOf("public String getCustomer");
		int tag = source.indexOf("@j2c.command  class=\"com.x.cmd.GetCustomer\" inputName=\"customerId\" outputName=\"customer\"");
		assertTrue(source, tag > 0 && tag < get);
		assertFalse(source, source.substring(get).contains("@j2c.command"));
		assertTrue(source, source.contains("@j2c.interactionSpec"));
		// the tags the method had before are replaced, both of them
		assertFalse(source, source.contains("OldFirst") || source.contains("OldSecond"));
	}
}
