/*
 * Builds or extends an Ant build file by adding one numbered DataBinding target per save; that
 * target creates a project, runs adapter discovery and writing, then refreshes and builds the
 * project. The build* methods run first: they store inputs in static fields, hand them to sibling
 * generator classes, or return the lists and tables the caller later passes to saving. saveToAnt
 * and saveToAntMPO are the entry points: they set the static antFile, parse the file if it exists
 * and is non-empty, and count its targets. A count of zero sends the call to a New method that
 * builds a fresh document; any other count sends it to an Append method that extends the parsed
 * one. The plain and MPO variants differ only in how the discover element is filled. All state is
 * static, so saves depend on earlier build* calls and must not run concurrently.
 */
package com.ibm.j2c.lang.ui.internal.datastore;

import com.ibm.adapter.command.AdapterCommandTags;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.j2c.ui.core.internal.datastore.GenerateNestedDynamicProp;
import com.ibm.propertygroup.IPropertyGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Hashtable;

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
import org.xml.sax.SAXException;

public class GenerateDataBindingTypeScript {

	/**
	 * The model for the document being read/built.
	 */
	static Document doc = null;

	/**
	 * Set only by saveToAnt and saveToAntMPO; all four New/Append writers stream their result to
	 * this file, so one of those entry points must run before any writer is called.
	 */
	static File antFile;

	/**
	 * Set by buildWriteProperty and passed to GenerateWriteToWorkSpace.saveAsDOM by every save
	 * path, so it must be set before saving.
	 */
	static IPropertyGroup writeProperties = null;

	static IPropertyGroup importResource = null;

	/**
	 * Suffix of the most recent target, overwritten on each save by
	 * GenerateNestedDynamicProp.setVariable; it names both the projectN property and the
	 * DataBindingN target.
	 */
	static String newTargetCountStr = "1";


	// Set Discovery Agent
	public static void buildDiscoveryAgent(String agentName) {
		// GenerateDiscoveryAgent.generate logs the name and keeps it in its static agentName_,
		// readable through getAgent; a later call replaces it.
		GenerateDiscoveryAgent.generate(agentName);
	}

	// Store Query Property
	public static ArrayList buildQueryProperties(
			IPropertyGroup pg, ArrayList queryPropertiesList) {

		// Mutates and returns the caller's own list rather than a copy; a null group leaves it
		// unchanged, e.g. size 2 stays 2, while a non-null group makes it 3. The list itself must
		// not be null, because size() is called on it first.
		CoreConstants.dump("before queryproperties size=" + queryPropertiesList.size());
		if (pg != null) {
			queryPropertiesList.add(pg);
		}
		CoreConstants.dump("after queryproperties size=" + queryPropertiesList.size());
		return queryPropertiesList;
	}

	// Store Query Property MPO
	public static Hashtable buildQueryPropertiesMPO(Hashtable htable) {
		// Yields htable unchanged when non-null and null otherwise, so the result is always the
		// argument itself.
		Hashtable queryPropertiesMPO = null;
		if (htable != null) {
			queryPropertiesMPO = htable;
		}
		return queryPropertiesMPO;
	}

	// Store Write Property
	public static void buildWriteProperty(IPropertyGroup properties) {
		// Only the latest group is kept, and every save writer reads it later.
		writeProperties = properties;
	}

	// Create Project Property
	public static void buildCreateProject(String projectName, String projectType, String projectRuntime) {
		// The save methods later read project name, type, runtime, EAR settings and source folder
		// back through GenerateCreateProject getters, so this call must precede saving.
		GenerateCreateProject.generate(projectName, projectType, projectRuntime);
	}

	public static void buildWriter(String writer) {
		GenerateWriteToWorkSpace.setWriter(writer);
	}


	/**
	 * Maps each result node to its location in the same order, e.g. three nodes give a
	 * three-element list of locations; the capacity is preset to the input size.
	 */
	public static ArrayList buildQueryResult(ArrayList nodes) {
		ArrayList ResultStructure_ = new ArrayList(nodes.size());
		for (int i = 0; i < nodes.size(); i++) {
			// Each element must be an IResultNode, or the cast throws ClassCastException.
			IResultNode data = (IResultNode) nodes.get(i);
			CoreConstants.dump("resultnode data=" + data.getName());
			ResultStructure_.add(data.getLocation());
		}

		return ResultStructure_;
	}

	public static Hashtable buildQueryResultMPO(Hashtable mpohash) {

		// Returns the same table object with no copying or filtering.
		return mpohash;
	}

	public static ArrayList buildImportResourceMPO(ArrayList list) {

		return GenerateImportResource.generateMPO(list);
	}
	public static ArrayList buildImportResourceMPO1(ArrayList list) {

		return GenerateImportResource.generateMPO1(list);
	}
	
	public static void buildImportResource(IPropertyGroup properties) {
		importResource = properties;
	}
	
	/**
	 * Create a new element in an existing ant file. 
	 */
	public static void saveToAntAppend(Document doc, Node root, String antFileName, int newTargetCount, ArrayList queryProperties, ArrayList queryResults)
	{
		try {
			// Every append adds another debug property to the root; Ant keeps the first value a
			// property receives, so the repeats change nothing.
			Element debug = doc.createElement("property");
			debug.setAttribute("name", "debug");
			debug.setAttribute("value", "true");
			root.appendChild(debug);

			// The static suffix is updated here, so it reflects this save even if serialization
			// later fails.
			newTargetCountStr = GenerateNestedDynamicProp.setVariable(newTargetCount);
			
			// The property name carries the suffix, so each target in a shared file can point at
			// its own project through its own property.
			StringBuffer pbuf = new StringBuffer("project");
			pbuf.append(newTargetCountStr);
		    String projectVarName = pbuf.toString();
			Element projectvar = doc.createElement("property");
			projectvar.setAttribute("name", projectVarName);
			projectvar.setAttribute("value", GenerateCreateProject.getProjectName());
			root.appendChild(projectvar);

			// With two existing targets the caller passes newTargetCount 3, and the new target is
			// named DataBinding plus the suffix setVariable builds from 3.
			StringBuffer tbuf = new StringBuffer("DataBinding");
			tbuf.append(newTargetCountStr);
		    String targetName = tbuf.toString();
			Element target_node = doc.createElement("target");
			target_node.setAttribute("name", targetName);
			root.appendChild(target_node);

	    	// Builds the ${projectN} reference so the tasks below resolve the project name through
	    	// the property defined above, not through a literal.
	    	StringBuffer tbuf1 = new StringBuffer("${");
	    	tbuf1.append("project");
			tbuf1.append(newTargetCountStr);
	    	tbuf1.append("}");
	        String projectVar = tbuf1.toString();
	    	Element createProject_node = doc.createElement(AdapterCommandTags.ANT_CREATE_PROJECT);
	    	createProject_node.setAttribute("projectName", projectVar);
			createProject_node.setAttribute("projectType", GenerateCreateProject.getProjectType());
			// Only non-Java projects get a runtime and optional EAR attributes; the comparison is
			// exact and case-sensitive.
			if (!(GenerateCreateProject.getProjectType().equals("Java")))
	    	{
				createProject_node.setAttribute("runtimeName", GenerateCreateProject.getProjectRuntime());
				
				// Only the exact strings true or yes enable the EAR attributes, so a value such as
				// TRUE leaves them out.
				if ((GenerateCreateProject.getProjectAddToEAR().equals("true")) || (GenerateCreateProject.getProjectAddToEAR().equals("yes")))
				{
					createProject_node.setAttribute("addToEAR", GenerateCreateProject.getProjectAddToEAR());
					createProject_node.setAttribute("EARProjectName", GenerateCreateProject.getEARProjectName());
				}
	    	}
	    	else
	    	{
	    		// Java projects get a source folder instead of runtime and EAR settings.
	    		createProject_node.setAttribute("sourceFolder", GenerateCreateProject.getProjectSourceFolder());
	    	}
			target_node.appendChild(createProject_node);
	    	
	    	// The discover element is attached empty; the two helper calls below fill it in place.
	    	Element datatype_node = doc.createElement(AdapterCommandTags.ANT_DISCOVER);
	    	target_node.appendChild(datatype_node);

	    	// doc is reassigned from the helper's return value so the serializer writes whatever
	    	// document the helper hands back.
	    	doc = GeneratePerformImport.saveAsDOM(doc, datatype_node, queryProperties, queryResults);
	    	
	    	// Uses the static writeProperties, so buildWriteProperty must have been called
	    	// beforehand.
	    	doc = GenerateWriteToWorkSpace.saveAsDOM(doc, datatype_node, writeProperties); 

			// Ant runs a target's tasks in document order, so refresh and incremental build come
			// after discovery and pick up what the earlier tasks changed on disk.
			Element refresh_node = doc.createElement("eclipse.refreshLocal");
			refresh_node.setAttribute("resource", projectVar);
			refresh_node.setAttribute("depth", "infinite");
			target_node.appendChild(refresh_node);

			Element incbuild_node = doc.createElement("eclipse.incrementalBuild");
			incbuild_node.setAttribute("project", projectVar);
			target_node.appendChild(incbuild_node);
			
			javax.xml.transform.Source source = new DOMSource(doc);

			// Serializes the whole document, old targets included, replacing the entire contents
			// of antFile.
			Result result = new StreamResult(antFile);
			Transformer xformer = TransformerFactory.newInstance().newTransformer();
			xformer.setOutputProperty(OutputKeys.INDENT, "yes");
			xformer.setOutputProperty(OutputKeys.METHOD,"xml");
			// Both vendor keys request a four-space indent; namespaced output properties that a
			// processor does not know do not throw, so setting both is harmless.
			xformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "4");
            xformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			xformer.transform(source, result);
			
		} 
		catch (TransformerConfigurationException e) 
		{
			// Failures are only printed; nothing is rethrown, so the caller cannot tell that the
			// file was not written.
			e.printStackTrace();
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Create a new element in an existing ant file. 
	 */
	public static void saveToAntAppendMPO(Document doc, Node root, String antFileName, int newTargetCount, Hashtable MPOProperties, Hashtable queryResults, ArrayList importPropertiesMPO, ArrayList importPropertiesMPO1)
	{
		try {
			Element debug = doc.createElement("property");
			debug.setAttribute("name", "debug");
			debug.setAttribute("value", "true");
			root.appendChild(debug);

			// Same sequence as saveToAntAppend; only the discover element is filled differently.
			newTargetCountStr = GenerateNestedDynamicProp.setVariable(newTargetCount);
			
			StringBuffer pbuf = new StringBuffer("project");
			pbuf.append(newTargetCountStr);
		    String projectVarName = pbuf.toString();
			Element projectvar = doc.createElement("property");
			projectvar.setAttribute("name", projectVarName);
			projectvar.setAttribute("value", GenerateCreateProject.getProjectName());
			root.appendChild(projectvar);

			StringBuffer tbuf = new StringBuffer("DataBinding");
			tbuf.append(newTargetCountStr);
		    String targetName = tbuf.toString();
			Element target_node = doc.createElement("target");
			target_node.setAttribute("name", targetName);
			root.appendChild(target_node);

	    	StringBuffer tbuf1 = new StringBuffer("${");
	    	tbuf1.append("project");
			tbuf1.append(newTargetCountStr);
	    	tbuf1.append("}");
	        String projectVar = tbuf1.toString();
	    	Element createProject_node = doc.createElement(AdapterCommandTags.ANT_CREATE_PROJECT);
	    	createProject_node.setAttribute("projectName", projectVar);
			createProject_node.setAttribute("projectType", GenerateCreateProject.getProjectType());
			if (!(GenerateCreateProject.getProjectType().equals("Java")))
	    	{
				createProject_node.setAttribute("runtimeName", GenerateCreateProject.getProjectRuntime());
				
				if ((GenerateCreateProject.getProjectAddToEAR().equals("true")) || (GenerateCreateProject.getProjectAddToEAR().equals("yes")))
				{
					createProject_node.setAttribute("addToEAR", GenerateCreateProject.getProjectAddToEAR());
					createProject_node.setAttribute("EARProjectName", GenerateCreateProject.getEARProjectName());
				}
	    	}
	    	else
	    	{
	    		createProject_node.setAttribute("sourceFolder", GenerateCreateProject.getProjectSourceFolder());
	    	}
			target_node.appendChild(createProject_node);
	    	
	    	Element datatype_node = doc.createElement(AdapterCommandTags.ANT_DISCOVER);
	    	target_node.appendChild(datatype_node);
	    	
	    	// The MPO helper fills the discover element from the two tables and the two import
	    	// lists rather than from the query lists.
	    	doc = GeneratePerformImport.saveAsDOMMPO(doc, datatype_node, MPOProperties, queryResults, importPropertiesMPO, importPropertiesMPO1);
	    	
	    	doc = GenerateWriteToWorkSpace.saveAsDOM(doc, datatype_node, writeProperties); 

			Element refresh_node = doc.createElement("eclipse.refreshLocal");
			refresh_node.setAttribute("resource", projectVar);
			refresh_node.setAttribute("depth", "infinite");
			target_node.appendChild(refresh_node);

			Element incbuild_node = doc.createElement("eclipse.incrementalBuild");
			incbuild_node.setAttribute("project", projectVar);
			target_node.appendChild(incbuild_node);
			
			javax.xml.transform.Source source = new DOMSource(doc);

			Result result = new StreamResult(antFile);
			Transformer xformer = TransformerFactory.newInstance().newTransformer();
			xformer.setOutputProperty(OutputKeys.INDENT, "yes");
			xformer.setOutputProperty(OutputKeys.METHOD,"xml");
			xformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "4");
            xformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			xformer.transform(source, result);
			
		} 
		catch (TransformerConfigurationException e) 
		{
			e.printStackTrace();
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Create a new ant file, and create an element in the file. 
	 */
	public static void saveToAntNew(String antFileName, String antProjectName, int newTargetCount, ArrayList queryProperties, ArrayList queryResults)
	{
		// Ignores any existing file content and builds a document from scratch, which then
		// replaces antFile entirely.
		CoreConstants.dump("content not exists");		

	    	DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
	    	DocumentBuilder docBuilder = null;
	    	try {
				docBuilder = docFactory.newDocumentBuilder();
			} catch (ParserConfigurationException ex) {
				ex.printStackTrace();
				// Without a builder nothing is written and the method ends silently.
				return;
			}
	    	
	    	// Unlike the Append methods, this assigns the static doc field instead of a parameter.
	    	doc = docBuilder.newDocument();
			Element root = doc.createElement("project");
			root.setAttribute(CoreConstants.ANT_Namespace_Node, AdapterCommandTags.ANT_ADAPTER_NAMESPACE);
			// This path runs only when no target was counted, so newTargetCount is 1 and the first
			// target becomes the default.
			root.setAttribute("default", "DataBinding1");
			root.setAttribute("name", antProjectName);
			doc.appendChild(root);

			 Element debug = doc.createElement("property");
			 debug.setAttribute("name", "debug");
			 debug.setAttribute("value", "true");
			 root.appendChild(debug);

			 newTargetCountStr = GenerateNestedDynamicProp.setVariable(newTargetCount);
			 Element projectvar = doc.createElement("property");
			 projectvar.setAttribute("name", "project".concat(newTargetCountStr));
			 projectvar.setAttribute("value", GenerateCreateProject.getProjectName());
			 root.appendChild(projectvar);

			// Prepare target node
			StringBuffer tbuf = new StringBuffer("DataBinding");
			tbuf.append(newTargetCountStr);
		    String targetName = tbuf.toString();
			Element target_node = doc.createElement("target");
			target_node.setAttribute("name", targetName);
			root.appendChild(target_node);
			
				
				Element createProject_node = doc.createElement(AdapterCommandTags.ANT_CREATE_PROJECT);
			 	// Uses a fixed ${project1} reference, relying on this path always creating the
			 	// first target.
			 	createProject_node.setAttribute("projectName", "${project1}");
				createProject_node.setAttribute("projectType", GenerateCreateProject.getProjectType());
				if (!(GenerateCreateProject.getProjectType().equals("Java")))
		    	{
					createProject_node.setAttribute("runtimeName", GenerateCreateProject.getProjectRuntime());
					
					if ((GenerateCreateProject.getProjectAddToEAR().equals("true")) || (GenerateCreateProject.getProjectAddToEAR().equals("yes")))
					{
						createProject_node.setAttribute("addToEAR", GenerateCreateProject.getProjectAddToEAR());
						createProject_node.setAttribute("EARProjectName", GenerateCreateProject.getEARProjectName());
					}
		    	}
		    	else
		    	{
		    		createProject_node.setAttribute("sourceFolder", GenerateCreateProject.getProjectSourceFolder());
		    	}
				target_node.appendChild(createProject_node);
			
				Element datatype_node = doc.createElement(AdapterCommandTags.ANT_DISCOVER);
				target_node.appendChild(datatype_node);

				doc = GeneratePerformImport.saveAsDOM(doc, datatype_node, queryProperties, queryResults);
				doc = GenerateWriteToWorkSpace.saveAsDOM(doc, datatype_node, writeProperties); 

				Element refresh_node = doc.createElement("eclipse.refreshLocal");
				refresh_node.setAttribute("resource", "${project1}");
				refresh_node.setAttribute("depth", "infinite");
				target_node.appendChild(refresh_node);
	
				Element incbuild_node = doc.createElement("eclipse.incrementalBuild");
				incbuild_node.setAttribute("project", "${project1}");
				target_node.appendChild(incbuild_node);
				
				
				javax.xml.transform.Source source = new DOMSource(doc);
	
				// Like the Append methods, this writes to the static antFile set by the entry
				// point.
				Result result = new StreamResult(antFile);
				try 
				{
					Transformer xformer = TransformerFactory.newInstance().newTransformer();
					xformer.setOutputProperty(OutputKeys.INDENT, "yes");
					xformer.setOutputProperty(OutputKeys.METHOD,"xml");
					xformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "4");
		            xformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
					xformer.transform(source, result);

					// Sync the project with the workspace
					IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
					IProject project = workspaceRoot.getProject(GenerateCreateProject.getProjectName());
					project.refreshLocal(IResource.DEPTH_INFINITE, null);
				    
				} catch (TransformerConfigurationException e) {
					e.printStackTrace();
				} catch (TransformerFactoryConfigurationError e) {
					e.printStackTrace();
				} catch (TransformerException e) {
					e.printStackTrace();
				}
				catch (Exception e) {
					// refresh failures are ignored
				}
	}
	
	/**
	 * Create a new ant file, and create an element in the file. 
	 */
	public static void saveToAntNewMPO(String antFileName, String antProjectName, int newTargetCount, Hashtable MPOProperties, Hashtable queryResults, ArrayList importPropertiesMPO, ArrayList importPropertiesMPO1)
	{
		CoreConstants.dump("content not exists");		

	    	DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
	    	DocumentBuilder docBuilder = null;
	    	try {
				docBuilder = docFactory.newDocumentBuilder();
			} catch (ParserConfigurationException ex) {
				ex.printStackTrace();
				return;
			}
	    	
	    	doc = docBuilder.newDocument();
			Element root = doc.createElement("project");
			root.setAttribute(CoreConstants.ANT_Namespace_Node, AdapterCommandTags.ANT_ADAPTER_NAMESPACE);
			root.setAttribute("default", "DataBinding1");
			root.setAttribute("name", antProjectName);
			doc.appendChild(root);

			 Element debug = doc.createElement("property");
			 debug.setAttribute("name", "debug");
			 debug.setAttribute("value", "true");
			 root.appendChild(debug);

			 // Same sequence as saveToAntNew; only the discover element is filled differently.
			 newTargetCountStr = GenerateNestedDynamicProp.setVariable(newTargetCount);
			 Element projectvar = doc.createElement("property");
			 projectvar.setAttribute("name", "project".concat(newTargetCountStr));
			 projectvar.setAttribute("value", GenerateCreateProject.getProjectName());
			 root.appendChild(projectvar);

			// Prepare target node
			StringBuffer tbuf = new StringBuffer("DataBinding");
			tbuf.append(newTargetCountStr);
		    String targetName = tbuf.toString();
			Element target_node = doc.createElement("target");
			target_node.setAttribute("name", targetName);
			root.appendChild(target_node);
			
				
				Element createProject_node = doc.createElement(AdapterCommandTags.ANT_CREATE_PROJECT);
			 	createProject_node.setAttribute("projectName", "${project1}");
				createProject_node.setAttribute("projectType", GenerateCreateProject.getProjectType());
				if (!(GenerateCreateProject.getProjectType().equals("Java")))
		    	{
					createProject_node.setAttribute("runtimeName", GenerateCreateProject.getProjectRuntime());
					
					if ((GenerateCreateProject.getProjectAddToEAR().equals("true")) || (GenerateCreateProject.getProjectAddToEAR().equals("yes")))
					{
						createProject_node.setAttribute("addToEAR", GenerateCreateProject.getProjectAddToEAR());
						createProject_node.setAttribute("EARProjectName", GenerateCreateProject.getEARProjectName());
					}
		    	}
		    	else
		    	{
		    		createProject_node.setAttribute("sourceFolder", GenerateCreateProject.getProjectSourceFolder());
		    	}
				target_node.appendChild(createProject_node);
			
				Element datatype_node = doc.createElement(AdapterCommandTags.ANT_DISCOVER);
				target_node.appendChild(datatype_node);

				// Fills the discover element from the MPO tables and the two import lists.
				doc = GeneratePerformImport.saveAsDOMMPO(doc, datatype_node, MPOProperties, queryResults, importPropertiesMPO, importPropertiesMPO1);
				doc = GenerateWriteToWorkSpace.saveAsDOM(doc, datatype_node, writeProperties); 

				Element refresh_node = doc.createElement("eclipse.refreshLocal");
				refresh_node.setAttribute("resource", "${project1}");
				refresh_node.setAttribute("depth", "infinite");
				target_node.appendChild(refresh_node);
	
				Element incbuild_node = doc.createElement("eclipse.incrementalBuild");
				incbuild_node.setAttribute("project", "${project1}");
				target_node.appendChild(incbuild_node);
				
				
				javax.xml.transform.Source source = new DOMSource(doc);
	
				Result result = new StreamResult(antFile);
				try 
				{
					Transformer xformer = TransformerFactory.newInstance().newTransformer();
					xformer.setOutputProperty(OutputKeys.INDENT, "yes");
					xformer.setOutputProperty(OutputKeys.METHOD,"xml");
					xformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "4");
		            xformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
					xformer.transform(source, result);

					// Sync the project with the workspace
					IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
					// Refresh failures, including a missing project, fall through to the catch-all
					// below and are ignored.
					IProject project = workspaceRoot.getProject(GenerateCreateProject.getProjectName());
					project.refreshLocal(IResource.DEPTH_INFINITE, null);
				    
				} catch (TransformerConfigurationException e) {
					e.printStackTrace();
				} catch (TransformerFactoryConfigurationError e) {
					e.printStackTrace();
				} catch (TransformerException e) {
					e.printStackTrace();
				}
				catch (Exception e) {
					// refresh failures are ignored
				}
	}

	/**
	 * Save the contents to the ant file.
	 */
	public static void saveToAntMPO(String antFileName, String antProjectName, Hashtable MPOProperties, Hashtable queryResults, ArrayList importPropertiesMPO, ArrayList importPropertiesMPO1)
	{
		// Setting antFile here is what lets the New/Append writers know where to write.
		antFile = new File(antFileName);
		int targetCount = 0;
		int newTargetCount = 0;
		Document doc = null;
	    Node root = null;
		
	    // A missing file, a directory or a zero-length file skips parsing and leaves targetCount
	    // at 0, so a new file is built.
	    if (antFile.exists()&&antFile.isFile()&&((antFile.length())>0))
	    {   	
	    	CoreConstants.dump("file exists");

	    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    	DocumentBuilder parser = null;
	    	try
	    	{
	    		parser = factory.newDocumentBuilder();
	    		
	    		// Parses the existing file into a DOM, whose root the append path extends.
	    		InputStream in = new FileInputStream(antFile);
	    		
	    		doc = parser.parse(in);
				root = doc.getDocumentElement();
				
				// If the root is not named project, no targets are counted and the new-file path
				// replaces the whole file.
				if ((root.getNodeName().equals("project"))&&(root.getChildNodes() != null))
				{
					for (int i=0; i<root.getChildNodes().getLength(); i++)
					{
						// Counts direct children whose node name starts with target; whitespace
						// text nodes are named #text and are skipped, e.g. a root holding two
						// target elements plus indentation counts 2.
						if ((root.getChildNodes().item(i)!=null)&&(root.getChildNodes().item(i).getNodeName().startsWith("target")))
							targetCount++;
					}

				}
	    	}
	    	catch (ParserConfigurationException e)
	    	{
	    		// Any parse or read error leaves targetCount at 0, so the unparsable file is then
	    		// rebuilt from scratch.
	    		e.printStackTrace();
	    	} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}

			//Document doc is now a DOM model of the ant file

	    }
	    
	    // The next target number is one past the count, e.g. 2 existing targets give 3.
	    newTargetCount = targetCount + 1;
		
		
		// Zero targets means there is nothing to append to, so a fresh document is built.
		if (targetCount ==0)
		{
				saveToAntNewMPO(antFileName, antProjectName, newTargetCount, MPOProperties, queryResults, importPropertiesMPO, importPropertiesMPO1);	
		}
		else
		{
			// Passes the parsed document and its root so the new target is added after the
			// existing ones.
			saveToAntAppendMPO(doc, root,antFileName, newTargetCount, MPOProperties, queryResults, importPropertiesMPO, importPropertiesMPO1);
		}

	}
	
	/**
	 * Save the contents to the ant file.
	 */
	public static void saveToAnt(String antFileName, String antProjectName, ArrayList queryProperties, ArrayList queryResults)
	{
		// Same flow as saveToAntMPO; only the nested file checks and the extra refresh after a new
		// file differ.
		antFile = new File(antFileName);
		int targetCount = 0;
		int newTargetCount = 0;
		Document doc = null;
	    	Node root = null;
		
	    	if (antFile.exists())
		{   	
	    	CoreConstants.dump("file exists");
	    	// A directory or an empty file skips parsing, so targetCount stays 0 and a new file is
	    	// built.
	    	if (antFile.isFile()&&(antFile.length()!=0))
	    	{
	    		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    		DocumentBuilder parser = null;
	    		try
	    		{
	    			parser = factory.newDocumentBuilder();
	    			InputStream in = new FileInputStream(antFile);
	    			doc = parser.parse(in);
	    			root = doc.getDocumentElement();

	    			if ((root.getNodeName().equals("project"))&&(root.getChildNodes() != null))
	    			{
	    				for (int i=0; i<root.getChildNodes().getLength(); i++)
	    				{
	    					if ((root.getChildNodes().item(i)!=null)&&(root.getChildNodes().item(i).getNodeName().startsWith("target")))
	    					targetCount++;
	    				}
	    			}
	    		}
	    		catch (ParserConfigurationException e)
	    		{
	    			e.printStackTrace();
	    		} catch (MalformedURLException e) {
	    	
	    			e.printStackTrace();
	    		} catch (IOException e) {
	    	
	    			e.printStackTrace();
	    		} catch (SAXException e) {
	    	
	    			e.printStackTrace();
	    		}

			//Document doc is now a DOM model of the ant file
	    	}
		}
	    
	    newTargetCount = targetCount + 1;
		
		
		if (targetCount ==0)
		{
				// After a new file is built, the project named antProjectName is refreshed as
				// well, in addition to the refresh inside saveToAntNew.
				saveToAntNew(antFileName, antProjectName, newTargetCount, queryProperties, queryResults);
				
				try {
					IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
					IProject project = workspaceRoot.getProject(antProjectName);
					// Refresh failures, including a missing project, are caught and ignored.
					project.refreshLocal(IResource.DEPTH_INFINITE, null);
				    
				} catch (Exception e) {
					// refresh failures are ignored
				}
		}
		else
		{
				// The append path performs no refresh of its own.
				saveToAntAppend(doc, root,antFileName, newTargetCount, queryProperties, queryResults);
		}
	}
}
