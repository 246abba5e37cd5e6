/*
 * Collects J2C bean generation settings in static fields through the build and set methods, then
 * writes them out as an Ant build file whose targets create the project, import the resource
 * adapter and generate the service. saveToAnt is the entry point. It sets antFile, inspects any
 * existing file to count the generations it already holds, and then hands off to one of two
 * writers: saveToAntNew for a missing or empty file, or saveToAntAppend to add another numbered
 * set of targets to the parsed document. Both writers read the shared static state through the
 * getters and pass the DOM to helper generators that add their own elements. Because everything is
 * static, a save uses whatever values the last calls left, so the project name and type must be
 * set first. clear resets only the per-run method, JNDI and exposure data.
 */
package com.ibm.j2c.ui.internal.datastore;

import com.ibm.adapter.command.AdapterCommandTags;
import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.j2c.ui.core.internal.datastore.ExposedElement;
import com.ibm.j2c.ui.core.internal.datastore.GenerateNestedDynamicProp;
import com.ibm.j2c.ui.core.internal.utilities.CreateProjectUtils;
import com.ibm.j2c.ui.core.internal.utilities.J2CUICoreHelper;
import com.ibm.propertygroup.IPropertyGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class GenerateInterfaceScript {
	/**
	 * DOM built by saveToAntNew, and the only place this field is assigned. saveToAnt and
	 * saveToAntAppend use a local variable or parameter of the same name instead, so this field
	 * holds only the most recent new-file document.
	 */
	static Document doc = null;

	static IPropertyGroup operationWriteProperties_ = null;

	static IPropertyGroup connectionSpecProperties_ = null;

	static IPropertyGroup interactionSpecProperties_ = null;

	static String projectName_ = null;

	static String projectRuntime_ = null;

	static IProject project_ = null;

	static String projectType_ = null;

	static String packageName_ = null;

	static String interfaceName_ = null;

	static String bindingName_ = null;

	static String writer_ = null;

	static String resourceWriter_ = null;

	static String mfcClass_ = null;

	static String JNDIName_ = null;

	static String connectionSpecClassName_ = null;

	static String sourcefolder_ = null;

	/**
	 * Output file for both writers, assigned only in saveToAnt. saveToAntNew and saveToAntAppend
	 * therefore write to the path given there, not to their own antFileName argument, so saveToAnt
	 * must run first.
	 */
	static File antFile;

	static Hashtable bindingTable_ = null;
	
	/**
	 * Property names of connectionSpec values that are exposed as method arguments, added by
	 * GenerateMethodElement.generate through buildExposedList. clear empties it, and the same
	 * entries are added again if generation runs twice without clearing.
	 */
	static ArrayList exposedList_ = new ArrayList();
	
	static Vector bindingInfo_ = null;

	
	public static void buildOperationWriteProperties(IPropertyGroup op) {
		operationWriteProperties_ = op;

	}

	public static void setConnectionSpecClassName(String csName) {
		connectionSpecClassName_ = csName;

	}

	public static String getConnectionSpecClassName() {
		return connectionSpecClassName_;
	}
	
	public static void setJNDIName(String jndi) {
		JNDIName_ = jndi;

	}
	
	public static String getJNDIName(){
		return JNDIName_;
	}

	public static void buildConnectionSpecProperties(IPropertyGroup op) {
		connectionSpecProperties_ = op;

	}
	
	public static void buildInteractionSpec(IPropertyGroup iop){
		interactionSpecProperties_=iop;
	}
	
	public static void buildMFCProperties(String mfcclass) {
		mfcClass_ = mfcclass;

	}

	public static void buildProjectName(String name) {
		projectName_ = name;

	}

	/**
	 * Stores the project and caches its type as computed by J2CUICoreHelper. Both save paths
	 * compare that cached type with "Java", so this must run before saving; otherwise
	 * getProjectType() returns null and the comparison throws.
	 */
	public static String buildProjectType(IProject currentProject) {
		project_ = currentProject;
		projectType_ = J2CUICoreHelper.getDefault().buildProjectType(
				currentProject);
		return projectType_;

	}

	public static void buildInterfaceName(String name) {
		interfaceName_ = name;

	}

	public static void buildPackageName(String name) {
		packageName_ = name;

	}

	public static void buildBindingName(String name) {
		bindingName_ = name;

	}

	/**
	 * Resets only the method list, the JNDI name and the exposed list. Project, package, interface
	 * and the other settings keep their last values until they are overwritten.
	 */
	public static void clear() {
		GenerateMethodElement.clear();
		JNDIName_=null;
		exposedList_.clear();
	}

	/**
	 * Queues one operation in GenerateMethodElement's static list. Queued entries are emitted
	 * later, in call order, when that class's generate runs.
	 */
	public static void buildMethodElement(String opName, String input,
			String output, String isName, IPropertyGroup property,ExposedElement[] elist) {
		GenerateMethodElement
				.buildElementMethod(opName, input, output, isName, property,elist);
	}

	public static void buildExposedList(String cspec){
		exposedList_.add(cspec);
	}
	
	public static void buildBinding(Vector bindingopinfo) {
		bindingInfo_=bindingopinfo;
	}
	
	public static Vector getBinding(){
		return bindingInfo_;
	}
	
	public static void buildWriter(String writer) {
		writer_ = writer;

	}

	/**
	 * Looks up the runtime for the named project and also caches it in projectRuntime_, so each
	 * call overwrites the cached value.
	 */
	public static String getProjectRuntime(String ProjName) {
		projectRuntime_ = J2CUICoreHelper.getDefault()
				.getCurrentProjectRuntime(ProjName);
		return projectRuntime_;

	}

	public static String getProjectName() {
		return projectName_;
	}

	public static String getProjectType() {
		return projectType_;
	}

	public static void setBindingTable(Hashtable bindingtable) {
		bindingTable_ = bindingtable;
	}

	public static Hashtable getBindingTable() {
		return bindingTable_;
	}

	/**
	 * Prints the main settings to standard output only when CoreConstants.isDebug_ is set;
	 * otherwise it does nothing.
	 */
	public static void dump() {
		if (CoreConstants.isDebug_) {
			System.out.println("projectName=" + projectName_);
			System.out.println("projecttype=" + projectType_);
			System.out.println("package=" + packageName_);
			System.out.println("interface=" + interfaceName_);
			System.out.println("bindingName=" + bindingName_);
			System.out.println("writer=" + writer_);
			System.out.println("mfcclass=" + mfcClass_);
		}

	}

	/**
	 * Builds a fresh Ant project in several parts: an Init1 target with debug, project1 and
	 * optional runtime properties, then the data binding and resource adapter parts, then a bean
	 * generation target that creates the project, generates the service, refreshes and builds. The
	 * fixed names Init1 and project1 fit the only way saveToAnt reaches this method, which is when
	 * no earlier generation was counted and newTargetCount is 1. If no parser can be configured,
	 * the method returns before antFile is touched.
	 */
	public static void saveToAntNew(String antFileName, String antProjectName,
			boolean mpocase, String newTargetCountStr) {

		DocumentBuilderFactory docFactory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder docBuilder = null;
		try {
			docBuilder = docFactory.newDocumentBuilder();
		} catch (ParserConfigurationException ex) {
			ex.printStackTrace();
			return;
		}
		// Replaces the static doc, so any document left from an earlier call is discarded.
		doc = docBuilder.newDocument();
		Element root = doc.createElement("project");

		root.setAttribute(CoreConstants.ANT_Namespace_Node,
				AdapterCommandTags.ANT_ADAPTER_NAMESPACE);
		root.setAttribute("xmlns:j2c", "http://com.ibm.adapter.j2c");
		// The default target is fixed at J2CBeanGeneration1, while the target created below is
		// named J2CBeanGeneration plus newTargetCountStr.
		root.setAttribute("default", "J2CBeanGeneration1");
		root.setAttribute("name", antProjectName);
		doc.appendChild(root);

		Element init_node = doc.createElement("target");
		init_node.setAttribute("name", "Init1");

		Element debug = doc.createElement("property");
		debug.setAttribute("name", "debug");
		debug.setAttribute("value", "true");
		init_node.appendChild(debug);

		Element projectvar = doc.createElement("property");
		projectvar.setAttribute("name", "project1");
		projectvar.setAttribute("value", getProjectName());
		init_node.appendChild(projectvar);

		// Only non-Java projects get a j2c.runtime property; Java projects get a sourceFolder
		// attribute on the createProject element instead.
		if (!getProjectType().equals("Java")) {
			Element projectvar2 = doc.createElement("property");
			projectvar2.setAttribute("name", "j2c.runtime");
			projectvar2.setAttribute("value",
					getProjectRuntime(getProjectName()));
			init_node.appendChild(projectvar2);
		}

		// getProjectRuntime is called again here, even for Java projects, which refreshes
		// projectRuntime_ each time.
		GenerateResourceAdapter.generateInit(doc, init_node, 
				getProjectRuntime(getProjectName()), newTargetCountStr);

		// The init target is attached before the data binding and resource adapter generators run,
		// so it comes before their elements in the file.
		root.appendChild(init_node);

		GenerateDataBinding.generate(doc, root);

		GenerateResourceAdapter.generate(doc, root, newTargetCountStr);

		StringBuffer tbuf = new StringBuffer("J2CBeanGeneration");
		tbuf.append(newTargetCountStr);
		String targetName = tbuf.toString();

		Element target_node = doc.createElement("target");
		StringBuffer tbuf2 = new StringBuffer("importResourceAdapter");
		tbuf2.append(newTargetCountStr);
		String importRAdepends = tbuf2.toString();
		target_node.setAttribute("name", targetName);
		// depends names importResourceAdapter plus the same suffix that
		// GenerateResourceAdapter.generate received just above. Ant stops with an error when a
		// depends entry names a target that does not exist.
		target_node.setAttribute("depends", importRAdepends);
		root.appendChild(target_node);

		Element createProject_node = doc
				.createElement(AdapterCommandTags.ANT_CREATE_PROJECT);
		createProject_node.setAttribute(
				"projectName", "${project1}");
		createProject_node.setAttribute(
				"projectType", getProjectType());

		String pName = getProjectName();
		if (!getProjectType().equals("Java")) {
			createProject_node.setAttribute(
					"runtimeName", "${j2c.runtime}");
			// The EAR attributes are added only when the project's addToEAR setting reads "true"
			// or "yes"; any other value leaves them off.
			if (CreateProjectUtils.getProjectAddToEAR(pName).equals("true")
					|| CreateProjectUtils.getProjectAddToEAR(pName).equals(
							"yes")) {
				createProject_node.setAttribute(
						"EARProjectName",
						CreateProjectUtils.getEARProjectName(pName));
				createProject_node.setAttribute(
						"addToEAR", CreateProjectUtils.getProjectAddToEAR(pName));
			}
		} else {
			createProject_node.setAttribute(
					"sourceFolder", CreateProjectUtils
							.getSourceFolder(pName));
		}

		target_node.appendChild(createProject_node);

		// Both helpers fill this generateService element and each returns the document. The
		// returned document is kept because the later elements are created from it.
		Element datatype_node = doc.createElement("j2c:generateService");
		target_node.appendChild(datatype_node);

		doc = GenerateCreateInterface.generate(doc, datatype_node);

		doc = GenerateWriteToWorkSpace.generate(doc, datatype_node);

		// Runs after generateService in the same target: the project is refreshed at full depth
		// and then incrementally built.
		Element refresh_node = doc
				.createElement("eclipse.refreshLocal");
		refresh_node.setAttribute("resource", "${project1}");
		refresh_node.setAttribute("depth", "infinite");
		target_node.appendChild(refresh_node);

		Element incbuild_node = doc
				.createElement("eclipse.incrementalBuild");
		incbuild_node.setAttribute("project", "${project1}");
		target_node.appendChild(incbuild_node);

		Source source = new DOMSource(doc);
		Result result = new StreamResult(antFile);
		try {
			Transformer xformer = TransformerFactory.newInstance()
					.newTransformer();
			xformer.setOutputProperty(OutputKeys.INDENT, "yes");
			xformer.setOutputProperty(OutputKeys.METHOD, "xml");
			// Both namespaced indent-amount keys are set so that either processor gets four-space
			// indentation. JAXP ignores a namespace-qualified output property it does not support
			// instead of throwing.
			xformer.setOutputProperty(
					"{http://xml.apache.org/xalan}indent-amount", "4");
			xformer.setOutputProperty(
					"{http://xml.apache.org/xslt}indent-amount", "4");
			xformer.transform(source, result);
			
			// Refreshes the project in the running workspace after the file is written. The broad
			// Exception catch below covers failures from this refresh as well as from writing.
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			IProject project = workspaceRoot.getProject(getProjectName());
			project.refreshLocal(IResource.DEPTH_INFINITE,null);
			
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
		}
	}

	/**
	 * Adds one more numbered generation to an already parsed build file. Every target and property
	 * name gets the newTargetCountStr suffix (Init, project and j2c.runtime plus the suffix) so it
	 * does not clash with earlier entries, because Ant keeps the first value set for a property.
	 * Unlike saveToAntNew, it writes the document back without refreshing the workspace and does
	 * not catch other exceptions.
	 */
	public static void saveToAntAppend(Document doc, Node root,
			String antFileName, boolean mpocase, String newTargetCountStr) {

		StringBuffer pbuf = new StringBuffer("Init");
		pbuf.append(newTargetCountStr);
		String initvarName = pbuf.toString();

		Element init_node = doc.createElement("target");

		init_node.setAttribute("name", initvarName);
		Element debug = doc.createElement("property");
		debug.setAttribute("name", "debug");
		debug.setAttribute("value", "true");
		init_node.appendChild(debug);

		StringBuffer pbuf1 = new StringBuffer("project");
		pbuf1.append(newTargetCountStr);
		String projectVarName = pbuf1.toString();

		Element projectvar = doc.createElement("property");

		projectvar.setAttribute("name", projectVarName);
		projectvar.setAttribute("value", getProjectName());
		init_node.appendChild(projectvar);

		if (!getProjectType().equals("Java")) {
			Element projectvar1 = doc.createElement("property");
			projectvar1.setAttribute("name", "j2c.runtime" + newTargetCountStr);
			projectvar1.setAttribute("value",
					getProjectRuntime(getProjectName()));
			init_node.appendChild(projectvar1);
		}

		GenerateResourceAdapter.generateInit(doc, init_node,
				getProjectRuntime(getProjectName()), newTargetCountStr);

		// append the init node to root
		root.appendChild(init_node);

		// Here the data binding generator also receives the suffix, unlike in saveToAntNew.
		GenerateDataBinding.generate(doc, root, newTargetCountStr);

		GenerateResourceAdapter.generate(doc, root, newTargetCountStr);

		StringBuffer tbuf = new StringBuffer("J2CBeanGeneration");
		tbuf.append(newTargetCountStr);
		String targetName = tbuf.toString();

		Element target_node = doc.createElement("target");
		StringBuffer tbuf2 = new StringBuffer("importResourceAdapter");
		tbuf2.append(newTargetCountStr);
		String importRAdepends = tbuf2.toString();
		target_node.setAttribute("name", targetName);
		target_node.setAttribute("depends", importRAdepends);
		root.appendChild(target_node);

		Element createProject_node = doc
				.createElement(AdapterCommandTags.ANT_CREATE_PROJECT);

		// The ${...} reference to this generation's project property is built once and reused by
		// createProject, refreshLocal and incrementalBuild, so all three point at the same
		// property.
		StringBuffer projvar = new StringBuffer("${");
		projvar = projvar.append(projectVarName);
		projvar = projvar.append("}");

		createProject_node.setAttribute(
				"projectName", projvar.toString());
		createProject_node.setAttribute(
				"projectType", getProjectType());

		String pName = getProjectName();
		if (!getProjectType().equals("Java")) {
			createProject_node.setAttribute(
					"runtimeName", "${j2c.runtime" + newTargetCountStr + "}");
			if (CreateProjectUtils.getProjectAddToEAR(pName).equals("true")
					|| CreateProjectUtils.getProjectAddToEAR(pName).equals(
							"yes")) {
				createProject_node.setAttribute(
						"EARProjectName",
						CreateProjectUtils.getEARProjectName(pName));
				createProject_node.setAttribute(
						"addToEAR", CreateProjectUtils.getProjectAddToEAR(pName));
			}

		} else {
			createProject_node.setAttribute(
					"sourceFolder", CreateProjectUtils
							.getSourceFolder(pName));
		}

		target_node.appendChild(createProject_node);

		Element datatype_node = doc.createElement("j2c:generateService");

		target_node.appendChild(datatype_node);

		doc = GenerateCreateInterface.generate(doc, datatype_node);

		doc = GenerateWriteToWorkSpace.generate(doc, datatype_node);

		Element refresh_node = doc
				.createElement("eclipse.refreshLocal");

		refresh_node.setAttribute("resource", projvar.toString());
		refresh_node.setAttribute("depth", "infinite");
		target_node.appendChild(refresh_node);

		Element incbuild_node = doc
				.createElement("eclipse.incrementalBuild");
		incbuild_node.setAttribute("project", projvar.toString());

		target_node.appendChild(incbuild_node);

		// The whole document, earlier targets included, is written back over antFile.
		Source source = new DOMSource(doc);
		Result result = new StreamResult(antFile);
		try {
			Transformer xformer = TransformerFactory.newInstance()
					.newTransformer();
			xformer.setOutputProperty(OutputKeys.INDENT, "yes");
			xformer.setOutputProperty(OutputKeys.METHOD, "xml");
			xformer.setOutputProperty(
					"{http://xml.apache.org/xalan}indent-amount", "4");
			xformer.setOutputProperty(
					"{http://xml.apache.org/xslt}indent-amount", "4");
			xformer.transform(source, result);
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Decides between a new file and an append by counting existing targets, then delegates to the
	 * matching writer. A file that is missing, not a regular file or empty skips the count and
	 * produces a new file.
	 */
	public static void saveToAnt(String antFileName, String antProjectName,
			boolean mpocase) {

		antFile = new File(antFileName);
		int targetCount = 0;
		Node root = null;
		Document doc = null;
		if (antFile.exists() && antFile.isFile() && antFile.length() > 0) {
			// File exists
			CoreConstants.dump("file exists");

			// modify the existing antfile and ADD this new incremental import
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			try {
				// do not resolve external entities of the existing file
				factory.setFeature(
						"http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature(
						"http://xml.org/sax/features/external-parameter-entities", false);
				DocumentBuilder parser = factory.newDocumentBuilder();

				InputStream in = new FileInputStream(antFile);
				// The finally block closes the stream even when parsing throws.
				try {
					doc = parser.parse(in);
				} finally {
					in.close();
				}
				root = doc.getDocumentElement();
				// Only direct children of a project root are counted, and any child whose node
				// name starts with "target" counts. Text and comment nodes never match because
				// their DOM names begin with "#".
				if (root.getNodeName().equals("project")
						&& root.getChildNodes() != null) {
					// count the target nodes
					for (int i = 0; i < root.getChildNodes().getLength(); i++) {
						if ((root.getChildNodes().item(i) != null)
								&& (root.getChildNodes().item(i).getNodeName()
										.startsWith("target"))) {
							targetCount++;
						}
					}
				}

			} catch (Exception ex) {
				// A parse or I/O failure is only printed. The count stays at whatever was reached
				// (0 if parsing failed), which sends the call to saveToAntNew and overwrites the
				// existing file.
				ex.printStackTrace();
			}

			// Integer division by four converts target elements into earlier generations. For
			// example, 8 targets gives 2, so newTargetCount becomes 3, while 3 targets gives 0 and
			// the file is rewritten as new.
			targetCount = targetCount / 4;
			CoreConstants.dump("file:" + antFileName + "targetCount="
					+ targetCount);

		}

		int newTargetCount = targetCount + 1;
		// The suffix text comes from GenerateNestedDynamicProp.setVariable and is used in every
		// numbered target and property name.
		String newTargetCountStr = GenerateNestedDynamicProp
				.setVariable(newTargetCount);
		
		if (targetCount == 0) {
			// no existing targets: write a new ant file
			saveToAntNew(antFileName, antProjectName, mpocase,
					newTargetCountStr);

		} else {

			saveToAntAppend(doc, root, antFileName, mpocase, newTargetCountStr);
		}
	}
}
