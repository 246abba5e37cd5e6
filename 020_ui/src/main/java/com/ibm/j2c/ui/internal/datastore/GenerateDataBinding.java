/*
 * Builds an Ant "target" element, as DOM nodes under a given parent, that creates a project and
 * then runs one discover step per input or output import of each binding operation. Both overloads
 * read static state from GenerateInterfaceScript (project type, project name, binding list) and
 * project settings from CreateProjectUtils, so that state must be filled in before either is
 * called. The first overload uses fixed names ("DataBinding1", "Init1", ${project1}), while the
 * second builds them from a count string. Inside the target the order is always createProject,
 * then the discover elements, then refreshLocal and incrementalBuild on the same project.
 */
package com.ibm.j2c.ui.internal.datastore;

import com.ibm.adapter.command.AdapterCommandTags;
import com.ibm.j2c.ui.core.internal.utilities.CreateProjectUtils;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class GenerateDataBinding {
	static Document generate(Document doc, Element parent) {
		Element target_node = doc.createElement("target");
		target_node.setAttribute("name","DataBinding1");
		target_node.setAttribute("depends","Init1");
		parent.appendChild(target_node);

		// Create the <createProject> tag		
		Element createProject_node = doc.createElement(AdapterCommandTags.ANT_CREATE_PROJECT);
		createProject_node.setAttribute("projectName","${project1}");		
		createProject_node.setAttribute("projectType", GenerateInterfaceScript.getProjectType());
		String pName = GenerateInterfaceScript.getProjectName();
		// The project type must not be null here; the comparison ignores case, so "Java" or "JAVA"
		// also takes the sourceFolder branch instead of the runtime and EAR attributes.
		if (!(GenerateInterfaceScript.getProjectType().toLowerCase().equals("java"))) {	
			// add the runtime
			createProject_node.setAttribute("runtimeName", "${j2c.runtime}");
			// add the EAR project
			if(CreateProjectUtils.getProjectAddToEAR(pName).equals("true") || CreateProjectUtils.getProjectAddToEAR(pName).equals("yes")) {
				// Reached only when the add-to-EAR value is exactly "true" or "yes"
				// (case-sensitive), and addToEAR then copies that value unchanged.
				createProject_node.setAttribute("EARProjectName", CreateProjectUtils.getEARProjectName(pName));
				createProject_node.setAttribute("addToEAR", CreateProjectUtils.getProjectAddToEAR(pName));
			}
		} else createProject_node.setAttribute("sourceFolder", CreateProjectUtils.getSourceFolder(pName));

		target_node.appendChild(createProject_node);
		Vector bindingopInfo_=GenerateInterfaceScript.getBinding();

		// A null binding list skips all discover steps, and the target then holds only
		// createProject, refreshLocal and incrementalBuild; otherwise operations are handled in
		// list order.
		if (bindingopInfo_ != null){
		
			for (int i=0; i<bindingopInfo_.size(); i++) {
			    Element datatype_node = null;
			    BindingOperationInfo op = (BindingOperationInfo) bindingopInfo_.get(i);
			    if(GeneratePerformImport.PerformImportForInput(op)) {
					datatype_node = doc.createElement(AdapterCommandTags.ANT_DISCOVER);
					target_node.appendChild(datatype_node);
					//add the <performimport> Element
				    doc = GeneratePerformImport.generateInput(doc, datatype_node, op);
			    	// The trailing 1 is passed for the input import, and the output path below
			    	// passes 2 to the same helper.
			    	doc = GenerateWriteToWorkSpace.generateBinding(doc, datatype_node, op,1);
			    }

	
				if(GeneratePerformImport.PerformImportForOutput(op)) {
					// When the output reuses the input, no second discover element is added, so
					// that operation contributes at most one.
					if(!GeneratePerformImport.PerformImportUseInputAsOutput(op)){
						Element datatype_node1 = doc.createElement(AdapterCommandTags.ANT_DISCOVER);
						target_node.appendChild(datatype_node1);
				    	//add the <performimport> Element
					    doc = GeneratePerformImport.generateOutput(doc, datatype_node1, op);
					    doc = GenerateWriteToWorkSpace.generateBinding(doc, datatype_node1, op,2);
					}
			    }

			    			
			}			
		}
		 		
		// Add the <refreshLocal> tag
		Element refresh_node =  doc.createElement("eclipse.refreshLocal");
		// Uses the same ${project1} variable as createProject, so the refresh and the build act on
		// the project created at the start of the target.
		refresh_node.setAttribute("resource", "${project1}");
		refresh_node.setAttribute("depth","infinite");
		target_node.appendChild(refresh_node);

	    // Add the <incrementalBuild> tag
		Element incbuild_node = doc.createElement("eclipse.incrementalBuild");
		incbuild_node.setAttribute("project", "${project1}");
		target_node.appendChild(incbuild_node);
		
		return doc;
	}

	
	
	/**
	 * Worked example: newTargetCountStr "3" gives a target named DataBinding3 that depends on
	 * Init3, with projectName ${project3} and runtime ${j2c.runtime3}. With "1" the names match
	 * the first overload, except that the runtime variable becomes ${j2c.runtime1} rather than
	 * ${j2c.runtime}.
	 */
	static Document generate(Document doc, Node parent, String newTargetCountStr) {
		StringBuffer pbuf = new StringBuffer("DataBinding");
		pbuf = pbuf.append(newTargetCountStr);
		String datatypevarName = pbuf.toString();
		Element target_node = doc.createElement("target");
		target_node.setAttribute("name",datatypevarName);
		StringBuffer dpbuf = new StringBuffer("Init");
		dpbuf = dpbuf.append(newTargetCountStr);
		String dependvarName = dpbuf.toString();
		target_node.setAttribute("depends",dependvarName);
		parent.appendChild(target_node);

		
		// Create the <createProject> tag		
		Element createProject_node = doc.createElement(AdapterCommandTags.ANT_CREATE_PROJECT);
		
		StringBuffer pbuf1 = new StringBuffer ("${");
		pbuf1 = pbuf1.append("project");
		pbuf1 = pbuf1.append(newTargetCountStr);
		pbuf1 = pbuf1.append("}");
		String projvarName = pbuf1.toString();
		createProject_node.setAttribute("projectName",projvarName);		
		
		createProject_node.setAttribute("projectType", GenerateInterfaceScript.getProjectType());		 
		String pName = GenerateInterfaceScript.getProjectName();
		if (!(GenerateInterfaceScript.getProjectType().toLowerCase().equals("java"))) {	
			// add the runtime
			createProject_node.setAttribute("runtimeName", "${j2c.runtime" + newTargetCountStr + "}");
			// add the EAR project
			if(CreateProjectUtils.getProjectAddToEAR(pName).equals("true") || CreateProjectUtils.getProjectAddToEAR(pName).equals("yes")) {
				createProject_node.setAttribute("EARProjectName", CreateProjectUtils.getEARProjectName(pName));
				createProject_node.setAttribute("addToEAR", CreateProjectUtils.getProjectAddToEAR(pName));
			}
		} else createProject_node.setAttribute("sourceFolder", CreateProjectUtils.getSourceFolder(pName));

		target_node.appendChild(createProject_node);
		Vector bindingopInfo_=GenerateInterfaceScript.getBinding();

		if (bindingopInfo_ != null){		
			for (int i=0; i<bindingopInfo_.size(); i++) {
				
			    BindingOperationInfo op = (BindingOperationInfo) bindingopInfo_.get(i);
			    if(GeneratePerformImport.PerformImportForInput(op)) {
					Element datatype_node = doc.createElement(AdapterCommandTags.ANT_DISCOVER);
					target_node.appendChild(datatype_node);
					doc = GeneratePerformImport.generateInput(doc, datatype_node, op);
			    	doc = GenerateWriteToWorkSpace.generateBinding(doc, datatype_node, op,1);
			    }
			    // One combined test that matches the nested checks of the first overload: an
			    // output discover element is added only when an output import is wanted and it
			    // does not reuse the input.
			    if (GeneratePerformImport.PerformImportForOutput(op) && !GeneratePerformImport.PerformImportUseInputAsOutput(op)){			

						Element datatype_node1 = doc.createElement(AdapterCommandTags.ANT_DISCOVER);
						target_node.appendChild(datatype_node1);
				    	//add the <performimport> Element
					    doc = GeneratePerformImport.generateOutput(doc, datatype_node1, op);
					    doc = GenerateWriteToWorkSpace.generateBinding(doc, datatype_node1, op,2);
				}		
			}
		}
		
		
		// Add the <refreshLocal> tag
		Element refresh_node =  doc.createElement("eclipse.refreshLocal");
		// Reuses projvarName so that refresh and build target the same counted project variable as
		// createProject.
		refresh_node.setAttribute("resource", projvarName);
		refresh_node.setAttribute("depth","infinite");
		target_node.appendChild(refresh_node);

	    // Add the <incrementalBuild> tag
		Element incbuild_node = doc.createElement("eclipse.incrementalBuild");
		incbuild_node.setAttribute("project", projvarName);
		target_node.appendChild(incbuild_node);
		
		return doc;
	}
}
