/*
 * Writes bean-generation sessions through GenerateInterfaceScript, whose session is set by static
 * calls and read back when saveToAnt writes the Ant file. Every test that saves starts with
 * startSession, which clears that static state, creates the project and sets package, class,
 * binding and writer; methods, JNDI name and factory properties are then added before saving. The
 * saved file is parsed with DOM and checked by its target names and j2c:/adapter: elements. The
 * last test calls GeneratePerformImport.generateOutput on an in-memory document built from stubbed
 * discovery results.
 */
package com.ibm.j2c.ui.internal.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.j2ctools.host.Host;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.j2c.ui.deployment.DeploymentProjects;
import com.ibm.j2c.lang.ui.internal.model.IOMessageInfo;
import com.ibm.j2c.lang.ui.internal.model.IOMessageSubInfo;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

/**
 * "Save session to Ant script" of the J2C bean wizard: a session with two methods becomes one numbered set of
 * targets; saving the next session into the same file appends set 2.
 */
public class GenerateInterfaceScriptTest {

	@Test
	public void twoMethodSessionIsWrittenAndAppended() throws Exception {
		IProject project = startSession();
		// The JNDI name turns up as the target attribute of j2c:managedConnectionFactory.
		GenerateInterfaceScript.setJNDIName("eis/CustomerCICS");
		// Two methods: getCustomer has the same input and output type, while updateCustomer's
		// output is UpdateResult.
		GenerateInterfaceScript.buildMethodElement("getCustomer", "sample.cics.data.CustomerInfo",
				"sample.cics.data.CustomerInfo", null, null, null);
		GenerateInterfaceScript.buildMethodElement("updateCustomer", "sample.cics.data.CustomerInfo",
				"sample.cics.data.UpdateResult", null, null, null);

		File antFile = project.getLocation().append("session.xml").toFile();
		// The file is deleted first so the first save starts a new file and numbers its targets 1.
		antFile.delete();
		GenerateInterfaceScript.saveToAnt(antFile.getPath(), "CustomerSession", false);

		Document doc = parse(antFile);
		Element root = doc.getDocumentElement();
		assertEquals("CustomerSession", root.getAttribute("name"));
		// The project takes the session name, and its default target is the first generation
		// target.
		assertEquals("J2CBeanGeneration1", root.getAttribute("default"));
		List<String> targets = targetNames(doc);
		assertTrue(targets.toString(), targets.contains("Init1"));
		assertTrue(targets.toString(), targets.contains("J2CBeanGeneration1"));

		Element service = (Element) doc.getElementsByTagName("j2c:buildService").item(0);
		assertEquals("sample.cics", service.getAttribute("package"));
		assertEquals("CustomerService", service.getAttribute("class"));
		// One j2c:methodName per method, in the order they were added.
		NodeList names = doc.getElementsByTagName("j2c:methodName");
		assertEquals(2, names.getLength());
		assertEquals("getCustomer", ((Element) names.item(0)).getAttribute("value"));
		assertEquals("updateCustomer", ((Element) names.item(1)).getAttribute("value"));
		Element mcf = (Element) doc.getElementsByTagName("j2c:managedConnectionFactory").item(0);
		assertEquals("eis/CustomerCICS", mcf.getAttribute("target"));

		// a second session in the same file adds the next numbered set of targets
		GenerateInterfaceScript.saveToAnt(antFile.getPath(), "CustomerSession", false);
		targets = targetNames(parse(antFile));
		assertTrue(targets.toString(), targets.contains("J2CBeanGeneration1"));
		assertTrue(targets.toString(), targets.contains("J2CBeanGeneration2"));
		// The file was written under the project's location and is seen through the workspace
		// project.
		assertTrue(project.getFile("session.xml").exists());
	}

	/** A Java project AntSessionBeans and a new session of its CustomerService bean in package sample.cics. */
	private static IProject startSession() throws Exception {
		// The session state is static, so it is cleared before the new session is built, so
		// nothing from another test leaks in.
		Host.bootHeadless();
		IProject project = DeploymentProjects.project("AntSessionBeans", "src");

		GenerateInterfaceScript.clear();
		GenerateInterfaceScript.buildProjectName(project.getName());
		GenerateInterfaceScript.buildProjectType(project);
		GenerateInterfaceScript.buildPackageName("sample.cics");
		GenerateInterfaceScript.buildInterfaceName("CustomerService");
		GenerateInterfaceScript.buildBindingName("CustomerServiceImpl");
		// The writer is given as a "{namespace}local" string.
		GenerateInterfaceScript.buildWriter("{com/ibm/adapter/j2c/codegen/writer}J2CAnnotationWorkspaceResourceWriter");
		return project;
	}

	private static Document parse(File file) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
	}

	/**
	 * Collects the name attribute of every target element in document order.
	 */
	private static List<String> targetNames(Document doc) {
		List<String> names = new ArrayList<String>();
		NodeList targets = doc.getElementsByTagName("target");
		for (int i = 0; i < targets.getLength(); i++)
			names.add(((Element) targets.item(i)).getAttribute("name"));
		return names;
	}

	/**
	 * A session whose connection factory has an exposed property (bound as a method argument): the factory's
	 * properties are written once, without the exposed one.
	 */
	@Test
	public void exposedFactoryPropertyIsLeftOutOfTheFactory() throws Exception {
		IProject project = startSession();
		GenerateInterfaceScript.buildMethodElement("getCustomer", "sample.cics.data.CustomerInfo",
				"sample.cics.data.CustomerInfo", null, null, null);
		// The factory group holds two properties, ServerName=CICSPROD and UserName=clerk; UserName
		// is then exposed as a method argument.
		BasePropertyGroup factory = new BasePropertyGroup("ECIManagedConnectionFactory", "ECIManagedConnectionFactory", "");
		new BaseSingleValuedProperty("ServerName", "ServerName", "", String.class, factory).setValue("CICSPROD");
		new BaseSingleValuedProperty("UserName", "UserName", "", String.class, factory).setValue("clerk");
		GenerateInterfaceScript.buildMFCProperties("com.ibm.connector2.cics.ECIManagedConnectionFactory");
		GenerateInterfaceScript.buildConnectionSpecProperties(factory);
		GenerateInterfaceScript.buildExposedList("UserName");

		File antFile = project.getLocation().append("exposed.xml").toFile();
		antFile.delete();
		// The static factory and connection spec properties and the session are reset in finally,
		// so a failed save cannot leak them into other tests.
		try {
			GenerateInterfaceScript.saveToAnt(antFile.getPath(), "CustomerSession", false);
		} finally {
			GenerateInterfaceScript.buildMFCProperties(null);
			GenerateInterfaceScript.buildConnectionSpecProperties(null);
			GenerateInterfaceScript.clear();
		}

		Element mcf = (Element) parse(antFile).getElementsByTagName("j2c:managedConnectionFactory").item(0);
		// Exactly one property group is written under the factory, and it holds only ServerName.
		assertEquals(1, mcf.getElementsByTagName("adapter:propertyGroup").getLength());
		NodeList properties = mcf.getElementsByTagName("adapter:property");
		assertEquals(1, properties.getLength());
		assertEquals("ServerName", ((Element) properties.item(0)).getAttribute("name"));
	}

	/**
	 * Two output records picked from the same copybook, without query properties, are imported by one
	 * performImport selecting both.
	 */
	@Test
	public void outputRecordsOfOneFileShareOneImport() throws Exception {
		// The output's discovery agent reports the name COBOLDiscoveryAgent; nothing else is
		// stubbed on it.
		IOMessageInfo output = new IOMessageInfo();
		output.setDiscoveryAgent(stub(IDiscoveryAgent.class, "getMetaData",
				stub(IDiscoveryAgentMetaData.class, "getAgentName", new QName("COBOLDiscoveryAgent"))));
		URI copybook = URI.createFileURI("/copybooks/CUSTREC.cpy");
		ArrayList<Object> records = new ArrayList<Object>();
		// Both records share the copybook URI, and each record's result node locates it as
		// "CUSTREC.cpy#" plus the record name.
		for (String record : new String[] { "CUSTOMER", "ADDRESS" }) {
			IOMessageSubInfo subInfo = new IOMessageSubInfo(record);
			subInfo.setSource(copybook);
			subInfo.setData(stub(IResultNode.class, "getLocation", "CUSTREC.cpy#" + record));
			records.add(subInfo);
		}
		output.setSubMessageInfo(records);
		BindingOperationInfo op = new BindingOperationInfo();
		op.setOutputMessage(output);

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element discover = doc.createElement("discover");
		doc.appendChild(discover);
		// The import elements are appended under a detached discover element, so the test needs no
		// session or file.
		GeneratePerformImport.generateOutput(doc, discover, op);

		// One performImport for the shared copybook, with one selectElement per record in the
		// order they were added, so the second is ADDRESS.
		assertEquals(1, discover.getElementsByTagName("adapter:performImport").getLength());
		NodeList selected = discover.getElementsByTagName("adapter:selectElement");
		assertEquals(2, selected.getLength());
		assertEquals("CUSTREC.cpy#ADDRESS", ((Element) selected.item(1)).getAttribute("name"));
	}

	/**
	 * A proxy where only the named method returns the given result; every other call, equals and
	 * toString included, returns null.
	 */
	private static <T> T stub(Class<T> type, final String method, final Object result) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
				(proxy, m, args) -> m.getName().equals(method) ? result : null));
	}
}
