/*
 * Builds an outbound service description by hand for an adapter faked with a dynamic proxy, runs
 * it through the J2C bean resource writer, and checks the generated interface and implementation
 * source as text. It then parses the implementation back with J2CJavaBeanEdit and writes again, so
 * exposed arguments, output getters and managed connection factory tags are checked only after a
 * full source round trip. The other tests write small sources into fresh projects and drive delta
 * annotation transfer, method replacement and dependency lookup directly. Every test boots the
 * headless host before touching the workspace.
 */
package com.ibm.j2c.ui.internal.utilities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.resource.cci.InteractionSpec;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.DataFile;
import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.spi.ImportResult;
import com.ibm.adapter.j2c.edit.J2CJavaBeanEdit;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.ccl.discpub.ui.core.internal.data.ResourceWriterInfo;
import com.ibm.etools.annotations.core.data.AnnotationInfo;
import com.ibm.j2c.ui.deployment.DeploymentProjects;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.IPropertyGroup;

import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

/**
 * Finish of the J2C bean wizard (build path): the writer the wizard looks up by name writes the bean's interface
 * and its implementation, one method per function, with the function's interaction spec settings. The bean read
 * back from its source (as the add/edit method wizard does in a later session) and written again keeps a method's
 * exposed argument and result, and the managed connection factory with its properties.
 */
public class J2CBeanGenerationTest {

	/**
	 * Interaction spec class the proxied adapter reports; its functionName property is what the
	 * writer emits as setFunctionName calls and what the J2C parameter descriptions bind to by
	 * property name.
	 */
	public static class SampleInteractionSpec implements InteractionSpec {
		private static final long serialVersionUID = 1L;
		private String functionName;

		public String getFunctionName() {
			return functionName;
		}

		public void setFunctionName(String functionName) {
			this.functionName = functionName;
		}
	}

	@Test
	public void writerMakesInterfaceAndImplementation() throws Exception {
		Host.bootHeadless();
		// The write helper names this same project, "J2CBeans", so both writes in this test land
		// here.
		IProject project = DeploymentProjects.project("J2CBeans", "src");
		IJavaProject javaProject = JavaCore.create(project);
		// The data file of the description points at this source, and the generated signatures use
		// its qualified name sample.CustomerInfo, so it must exist in the workspace before
		// writing.
		IFile record = project.getFile("src/sample/CustomerInfo.java");
		if (!record.getParent().exists())
			((IFolder) record.getParent()).create(true, true, null);
		// The existence checks let the test run again on a workspace that already holds the folder
		// and file.
		if (!record.exists())
			record.create(new ByteArrayInputStream("package sample;\npublic class CustomerInfo {}\n".getBytes(StandardCharsets.UTF_8)), true, null);

		// Only getInteractionSpecClass and getClassLoader get answers; every other descriptor
		// method returns null.
		IResourceAdapterDescriptor adapter = (IResourceAdapterDescriptor) Proxy.newProxyInstance(IResourceAdapterDescriptor.class.getClassLoader(),
				new Class[] { IResourceAdapterDescriptor.class },
				(p, m, a) -> m.getName().equals("getInteractionSpecClass") ? SampleInteractionSpec.class
						: m.getName().equals("getClassLoader") ? J2CBeanGenerationTest.class.getClassLoader() : null);
		OutboundServiceDescription osd = ServiceDescriptionFactory.getFactory().createOutboundServiceDescription();
		osd.setName("SampleMCF");
		// the managed connection factory chosen in the wizard, with a server name typed in
		osd.setOutboundConnectionAdvancedConfiguration(J2CEMDHelper.getMetadataEdit(adapter)
				.getOutboundConnectionType(SampleManagedConnectionFactory.class.getName()).createOutboundConnectionConfiguration());
		// The factory properties are created from the configuration, edited and handed back
		// through apply; the value carries double quotes so the tag check at the end can see them
		// backslash-escaped.
		PropertyGroup mcf = osd.getOutboundConnectionAdvancedConfiguration().createManagedConnectionFactoryProperties();
		((SingleValuedProperty) mcf.getProperty("serverName")).setValue("cics \"A\"");
		osd.getOutboundConnectionAdvancedConfiguration().applyManagedConnectionFactoryProperties(mcf);
		// First function: getCustomer with spec function name GETCUST and a single data
		// description as its argument.
		OutboundFunctionDescription ofd = ServiceDescriptionFactory.getFactory().createOutboundFunctionDescription();
		ofd.setName("getCustomer");
		SampleInteractionSpec is = new SampleInteractionSpec();
		is.setFunctionName("GETCUST");
		ofd.setInteractionSpec(is);
		DataDescription data = ServiceDescriptionFactory.getFactory().createDataDescription();
		data.setName(new QName("CustomerInfo"));
		data.setStyle(0);
		DataFile file = ServiceDescriptionFactory.getFactory().createDataFile();
		// The workspace path /J2CBeans/src/sample/CustomerInfo.java becomes
		// platform:/resource/J2CBeans/src/sample/CustomerInfo.java, then is converted from the EMF
		// URI to a java.net.URI.
		file.setLocation(java.net.URI.create(URI.createPlatformResourceURI(record.getFullPath().toString(), true).toString()));
		data.addDataFile(file);
		// With this one data description the generated method both takes and returns
		// sample.CustomerInfo, and the implementation passes arg as input and output: invoke(cs,
		// is, arg, arg).
		ofd.addParameterDescription(data);
		osd.addFunctionDescription(ofd);
		// Second function reuses the same data description and adds two parameters bound to the
		// spec's functionName property.
		OutboundFunctionDescription update = ServiceDescriptionFactory.getFactory().createOutboundFunctionDescription();
		update.setName("updateCustomer");
		SampleInteractionSpec updateIs = new SampleInteractionSpec();
		updateIs.setFunctionName("UPDCUST");
		update.setInteractionSpec(updateIs);
		update.addParameterDescription(data);
		// Default style: becomes an extra method argument myFunctionName whose value is set into
		// the spec before the call.
		J2CParameterDescription exposed = ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();
		exposed.setParameterType(J2CParameterDescription.INTERACTION_SPEC);
		exposed.setPropertyName("functionName");
		exposed.setParameterName("myFunctionName");
		exposed.setPropertyType(String.class);
		update.addParameterDescription(exposed);
		// STYLE_OUT: after the call the spec's functionName is stored in a lastFunctionName field
		// with a getter that declares no throws clause.
		J2CParameterDescription output = ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();
		output.setParameterType(J2CParameterDescription.INTERACTION_SPEC);
		output.setPropertyName("functionName");
		output.setParameterName("lastFunctionName");
		output.setPropertyType(String.class);
		output.setStyle(ParameterDescription.STYLE_OUT);
		update.addParameterDescription(output);
		osd.addFunctionDescription(update);
		// The JNDI lookup name reappears in the implementation as lookup("eis/Customers").
		J2CServiceDescription j2c = ServiceDescriptionFactory.getFactory().createJ2CServiceDescription();
		j2c.setServiceDescription(osd);
		j2c.setJNDILookupName("eis/Customers");
		ImportResult result = new ImportResult();
		result.setImportData(j2c);

		// A null writer here means no resource writer is registered under the J2C Java bean QName.
		IResourceWriter writer = J2CUIHelper.instance().getResourceWriter(J2CUIHelper.instance().getJ2CJavaBeanResourceWriterQName());
		assertNotNull("J2C bean writer registered", writer);
		write(writer, result);

		// Paths follow the package sample.beans and the type names Customers and CustomersImpl set
		// by the write helper.
		String iface = new String(project.getFile("src/sample/beans/Customers.java").getContents().readAllBytes(), StandardCharsets.UTF_8);
		String impl = new String(project.getFile("src/sample/beans/CustomersImpl.java").getContents().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(iface, iface.contains("public sample.CustomerInfo getCustomer(sample.CustomerInfo arg) throws javax.resource.ResourceException;"));
		assertTrue(impl, impl.contains("implements sample.beans.Customers") && impl.contains("lookup(\"eis/Customers\")"));
		assertTrue(impl, impl.contains("is.setFunctionName(\"GETCUST\");") && impl.contains("invoke(cs, is, arg, arg);"));
		assertTrue(impl, impl.contains("is.setFunctionName(\"UPDCUST\");"));

		// Reads the bean back from the implementation generated above, as a later editing session
		// would; findType succeeds only because the first write produced
		// sample.beans.CustomersImpl.
		J2CJavaBeanEdit edit = new J2CJavaBeanEdit();
		edit.initialize(javaProject.findType("sample.beans.CustomersImpl"), null);
		// The same proxy adapter supplies the interaction spec class needed to rebuild the
		// function descriptions.
		edit.setResourceAdapter(adapter);
		// The parsed model replaces the hand-built one, so everything checked below has come
		// through the generated source alone.
		result.setImportData(edit.getOutboundServiceDescriptionModel());
		// Second write overwrites both files with the same names and package.
		write(writer, result);
		iface = new String(project.getFile("src/sample/beans/Customers.java").getContents().readAllBytes(), StandardCharsets.UTF_8);
		impl = new String(project.getFile("src/sample/beans/CustomersImpl.java").getContents().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(iface, iface.contains("public sample.CustomerInfo updateCustomer(sample.CustomerInfo arg, java.lang.String myFunctionName) throws javax.resource.ResourceException;"));
		assertTrue(impl, impl.contains("is.setFunctionName(myFunctionName);") && impl.contains("this.lastFunctionName = is.getFunctionName();"));
		assertTrue(iface, iface.contains("public java.lang.String getLastFunctionName();") && !iface.contains("getLastFunctionName() throws"));
		// The Java literal expects the text cics \"A\" inside the tag, i.e. each quote of the
		// typed value preceded by a backslash.
		assertTrue(impl, impl.contains("@j2c.managedConnectionFactory class=\"" + SampleManagedConnectionFactory.class.getName() + "\"")
				&& impl.contains("@j2c.managedConnectionFactory-property name=\"serverName\" value=\"cics \\\"A\\\"\""));
	}

	@Test
	public void annotationMovesToEditedMethodWithoutParameters() throws Exception {
		Host.bootHeadless();
		// Only old() carries the annotation; ping() starts bare.
		IFile bean = DeploymentProjects.write(DeploymentProjects.project("J2CDelta", "src"), "src/Pinger.java",
				"public class Pinger {\n\t@Deprecated\n\tpublic void old() {}\n\n\tpublic void ping() {}\n}\n");
		ICompilationUnit cu = JavaCore.createCompilationUnitFrom(bean);

		// the edit method wizard's delta for "ping": the annotation kept from the old method and the new
		// (empty) parameter list
		List<Object> delta = new ArrayList<Object>();
		// Wraps the first annotation of old(), which is @Deprecated; the delta lists the kept
		// annotation first, then the new parameter list.
		delta.add(new AnnotationInfo(cu.findPrimaryType().getMethod("old", new String[0]).getAnnotations()[0], null));
		delta.add(new ArrayList<String>());
		HashMap<String, List<Object>> methods = new HashMap<String, List<Object>>();
		// The key joins the method name and its bracketed parameter list, here empty, to pick
		// ping().
		methods.put("ping:[]", delta);
		J2CDeltaUtil.transferDeltaAnnotations(cu, methods, true);

		// The annotation must land directly above ping with the source's tab indentation.
		assertTrue(cu.getSource(), cu.getSource().contains("@Deprecated\n\tpublic void ping()"));
	}

	@Test
	public void editedMethodWithoutCommentIsReplaced() throws Exception {
		Host.bootHeadless();
		IFile bean = DeploymentProjects.write(DeploymentProjects.project("J2CEdit", "src"), "src/Renamer.java",
				"public class Renamer {\n\tpublic void old() {}\n}\n");
		ICompilationUnit cu = JavaCore.createCompilationUnitFrom(bean);
		// Renames old() to renamed(), both without parameters; the non-null delta and the vanished
		// old() show the method was replaced.
		List delta = RADUIUtils.modifyMethod(cu, "old", new ParameterDescription[0], "renamed", new ParameterDescription[0], false);
		assertNotNull(delta);
		assertTrue(cu.getSource(), !cu.getSource().contains("old()"));
	}

	@Test
	public void dependenciesNameSamePackageTypesButNotTheImplementedInterface() throws Exception {
		Host.bootHeadless();
		IProject project = DeploymentProjects.project("J2CDeps", "src");
		// Order appears in find's signature while Orders is only the implemented interface; the
		// lookup is expected to pick up the first and leave out the second.
		DeploymentProjects.write(project, "src/dep/Order.java", "package dep;\npublic class Order {}\n");
		DeploymentProjects.write(project, "src/dep/Orders.java", "package dep;\npublic interface Orders {}\n");
		IFile bean = DeploymentProjects.write(project, "src/dep/OrdersImpl.java",
				"package dep;\npublic class OrdersImpl implements Orders {\n\tpublic Order find(Order o) { return o; }\n}\n");
		J2CCodeParsingUtil util = new J2CCodeParsingUtil();
		util.initialize(JavaCore.createCompilationUnitFrom(bean).findPrimaryType(), JavaCore.create(project));
		// Fills typesToCopy with the qualified names of the types the bean depends on.
		util.lookupAllDependecies();
		assertTrue(util.typesToCopy.toString(), util.typesToCopy.contains("dep.Order") && !util.typesToCopy.contains("dep.Orders"));
	}

	/**
	 * Fills the writer's publishing properties by name (project, package, interface, binding) and
	 * writes with no progress monitor; both writes in the first test go through here, so their
	 * targets match.
	 */
	private static void write(IResourceWriter writer, ImportResult result) throws Exception {
		ResourceWriterInfo info = new ResourceWriterInfo(writer, null, result, null);
		IPropertyGroup props = info.getWriteProperties();
		((ISingleValuedProperty) props.getProperty("Project")).setValueAsString("J2CBeans");
		((ISingleValuedProperty) props.getProperty("PackageName")).setValueAsString("sample.beans");
		((ISingleValuedProperty) props.getProperty("InterfaceName")).setValueAsString("Customers");
		((ISingleValuedProperty) props.getProperty("BindingName")).setValueAsString("CustomersImpl");
		writer.performWrite(null, info.getPublishingSet());
	}
}
