package com.ibm.j2c.ui.internal.datastore;

import com.ibm.adapter.command.AdapterCommandTags;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.j2c.lang.ui.internal.datastore.AntFile;
import com.ibm.j2c.lang.ui.internal.model.IOMessageSubInfo;
import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.j2c.ui.core.internal.datastore.GenerateNestedDynamicProp;
import com.ibm.j2c.ui.core.internal.utilities.J2CUIPropertyUtil;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.common.FileProperty;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * GeneratePerformImport This is to generate performImport command script of
 * inputs and outputs
 * 
 */
public class GeneratePerformImport {

	static Vector bindingopInfo_ = null; // show the binding operation info

	// determine if the input is used as the output
	static boolean PerformImportUseInputAsOutput(BindingOperationInfo op) {
		// Delegates to the operation; no message or discovery-agent checks are made here.
		return op.useInputForOutput();
	}

	// determine if there is an input message with a discovery agent
	static boolean PerformImportForInput(BindingOperationInfo op) {
		// if there is no input message or no discovery agent, then return false
		boolean doPerformImport = false;
		// Both a message and its discovery agent are required; a message without an agent gives
		// false.
		if (op.getInputMessage() == null) {
			return doPerformImport;
		}

		if (op.getInputMessage().getDiscoveryAgent() != null) {
			doPerformImport = true;
		}

		return doPerformImport;
	}

	// determine if there is an output message with a discovery agent
	static boolean PerformImportForOutput(BindingOperationInfo op) {

		boolean doPerformImport = false;
		// Mirrors PerformImportForInput for the output message.
		if (op.getOutputMessage() == null) {
			return doPerformImport;
		}

		if (op.getOutputMessage().getDiscoveryAgent() != null) {
			doPerformImport = true;
		}

		return doPerformImport;
	}

	// generate performimport command when there is an input message
	static Document generateInput(Document doc, Element parent,
			BindingOperationInfo op) {

		// An operation without an input message adds nothing and returns the document unchanged.
		if (op.getInputMessage() == null)
			return doc;

		// get fileproperty and agent name
		FileProperty fileProp = null;
		String discoveryAgent = null;
		try {
			IPropertyGroup fproperties = null;
			if (op.getInputMessage().getDiscoveryAgent() != null) {
				fproperties = op.getInputMessage().getDiscoveryAgent()
						.getInitializeProperties(); // get filepropertygroup
			}

			if (op.getInputMessage().getDiscoveryAgent() != null) {
				if (op.getInputMessage().getDiscoveryAgent().getMetaData() != null)
					discoveryAgent = op.getInputMessage().getDiscoveryAgent()
							.getMetaData().getAgentName().toString();
			}

			// Only the first property found is used; if none is found, or the lookup throws,
			// fileProp stays null and file sources get only a value attribute.
			ArrayList files = J2CUIPropertyUtil.getProperties(fproperties, 4); // get
			// def
			// file
			// prop
			if (files != null && !files.isEmpty())
				fileProp = (FileProperty) files.get(0);
		} catch (Exception ex) {
			// A failed lookup is logged and generation continues with whatever was resolved before
			// the exception.
			CoreConstants.dump("exception:" + ex.getMessage()); //$NON-NLS-1$;
			ex.printStackTrace();
		}

		// No performImport is emitted unless an agent name was resolved; an agent without metadata
		// leaves discoveryAgent null.
		if (op.getInputMessage().getSubMessageInfo() != null
				&& discoveryAgent != null) {
			Element perform_node = doc
					.createElement(AdapterCommandTags.ANT_PERFORM_IMPORT);
			perform_node.setAttribute("agent",
					discoveryAgent);

			// input
			for (int j = 0; j < op.getInputMessage().getSubMessageInfo()
					.size(); j++) {
				IOMessageSubInfo subinfo = (IOMessageSubInfo) op
						.getInputMessage().getSubMessageInfo().get(j);

				// Entries without a source add no importResource, but their query properties are
				// still added below.
				if (subinfo != null && subinfo.getSource() != null) {
					Object source = subinfo.getSource();

					Element importresourcenode = doc
							.createElement(AdapterCommandTags.ANT_IMPORT_RESOURCE);
					// A source that is neither a URI nor a property group still produces an empty
					// importResource element.
					if (source instanceof URI) {
						// source is file
						URI fileuri = (URI) source;
						if (fileProp != null)
							importresourcenode.setAttribute(
									"name", fileProp
											.getName());
						if (fileuri != null)
							importresourcenode.setAttribute(
									"value", fileuri
											.toFileString());
					} else if (source instanceof IPropertyGroup) {
						// source is propertygroup
						GenerateNestedDynamicProp.generatePropertyGroups(
								AntFile.outputDefault_, doc, importresourcenode,
								(IPropertyGroup) source);
					}

					perform_node.appendChild(importresourcenode);
				}

				// if exists, it should be only one
				if (subinfo != null && subinfo.getQueryProperties() != null) {
					Element querynode = doc
							.createElement(AdapterCommandTags.ANT_QUERY_PROPERTIES);
					GenerateNestedDynamicProp.generatePropertyGroups(
							AntFile.outputDefault_, doc, querynode, subinfo
									.getQueryProperties());
					perform_node.appendChild(querynode);
				}
			}

			// generate queryresult node and selectnode for each output
			Element queryResultNode = doc
					.createElement(AdapterCommandTags.ANT_QUERY_RESULT);

			boolean hasImportResult = false;
			// A second pass keeps the single queryResult after all importResource and
			// queryProperties children. Entries must be non-null here, unlike in the first pass.
			for (int j = 0; j < op.getInputMessage().getSubMessageInfo().size(); j++) {
				IOMessageSubInfo subinfo = (IOMessageSubInfo) op
						.getInputMessage().getSubMessageInfo().get(j);

				Object data = subinfo.getData();
				if (data != null && data instanceof IResultNode) {
					IResultNode importRes = (IResultNode) data;
					if (importRes != null) {
						Element selectNode = doc
								.createElement(AdapterCommandTags.ANT_SELECT_ELEMENT);
						selectNode.setAttribute("name",
								importRes.getLocation());
						queryResultNode.appendChild(selectNode);
						hasImportResult = true;
					}
				}
			}

			// An empty queryResult is never appended; only data that is an IResultNode contributes
			// a select element.
			if (hasImportResult) {
				perform_node.appendChild(queryResultNode);
			}

			parent.appendChild(perform_node);
		}
		return doc;
	}

	// generate performimport command when there is an output message
	static Document generateOutput(Document doc, Element parent,
			BindingOperationInfo op) {
		String discoveryAgent = null;
		FileProperty fileProp = null;
		String filegroup = null;

		if (op.getOutputMessage() == null)
			return doc;

		// Without a discovery agent the output is skipped entirely, even when sub-messages exist.
		if (op.getOutputMessage().getDiscoveryAgent() != null) {
			if (op.getOutputMessage().getDiscoveryAgent().getMetaData() != null)
				discoveryAgent = op.getOutputMessage().getDiscoveryAgent()
						.getMetaData().getAgentName().toString();
		} else
			return doc;

		// a new performimport node is started whenever the source or the
		// query properties differ from the previous entry

		if (op.getOutputMessage().getSubMessageInfo() != null
				&& discoveryAgent != null) {

			// Consecutive entries with equal source and equal query properties share one
			// performImport. Sources A, A, B give two nodes, the first holding two select
			// elements; A, B, A gives three, since only the previous entry is compared.
			Element perform_node = null;
			Element selectNode = null;

			Element queryResultNode = null;

			Object lastsource = null;
			IPropertyGroup lastqueryprop = null;

			try {
				IPropertyGroup fproperties = null;
				if (op.getOutputMessage().getDiscoveryAgent() != null) {
					if (op.getOutputMessage().getDiscoveryAgent()
							.getMetaData() != null)
						discoveryAgent = op.getOutputMessage()
								.getDiscoveryAgent().getMetaData()
								.getAgentName().toString();

					fproperties = op.getOutputMessage().getDiscoveryAgent()
							.getInitializeProperties();
					if (fproperties != null) {
						// The initialize group's name becomes the propertyGroup name that wraps
						// the file property for URI sources.
						filegroup = fproperties.getName();
					}
				}

				ArrayList files = J2CUIPropertyUtil
						.getProperties(
								fproperties,
								4); // get
				// def file
				// prop
				if (files != null && !files.isEmpty())
					fileProp = (FileProperty) files.get(0);
			} catch (Exception ex) {
				CoreConstants.dump(ex.getMessage());
				ex.printStackTrace();
			}

			for (int j = 0; j < op.getOutputMessage().getSubMessageInfo().size(); j++) {
				IOMessageSubInfo subinfo = (IOMessageSubInfo) op
						.getOutputMessage().getSubMessageInfo().get(j);
				if (subinfo != null && subinfo.getSource() != null) {

					Object source = subinfo.getSource();

					// same source and query properties: append to the last performimport
					if (source.equals(lastsource)
							&& (lastqueryprop == null ? subinfo.getQueryProperties() == null
									: lastqueryprop.equals(subinfo
									.getQueryProperties()))) {
						// generate query result and select element
						// here the data is expected to be a resultnode
						if (subinfo.getData() instanceof IResultNode) {
							// A continuing entry adds a select element only when it carries an
							// IResultNode; it joins the group's queryResult, opened here if needed.
							IResultNode importResMPO = (IResultNode) (subinfo.getData());
							if (queryResultNode == null)
								queryResultNode = doc
										.createElement(AdapterCommandTags.ANT_QUERY_RESULT);
							selectNode = doc
									.createElement(AdapterCommandTags.ANT_SELECT_ELEMENT);
							selectNode.setAttribute(
									"name", importResMPO
											.getLocation());
							queryResultNode.appendChild(selectNode);
						}

					} else {
						lastsource = source;
						lastqueryprop = subinfo.getQueryProperties();
						// Flushes the previous group before starting a new one; its queryResult is
						// attached only if a select element was created.
						if (queryResultNode != null && selectNode != null
								&& perform_node != null) {
							perform_node.appendChild(queryResultNode);
							parent.appendChild(perform_node);
						} else if (perform_node != null) {
							parent.appendChild(perform_node);
						}
						queryResultNode = null;
						selectNode = null;
						// generate perform node, import resource, propertygroup
						// and property
						perform_node = doc
								.createElement(AdapterCommandTags.ANT_PERFORM_IMPORT);
						perform_node.setAttribute(
								"agent", discoveryAgent);
						Element importresourcenode = doc
								.createElement(AdapterCommandTags.ANT_IMPORT_RESOURCE);

						if (source instanceof URI) {
							// need to generate property group and file
							// property inside the import resource

							// source is file
							URI fileuri = (URI) source;
							// Unlike generateInput, the file property is nested as a propertyGroup
							// holding a property rather than set as attributes on importResource.
							if (fileProp != null) {
								Element thisgroup = doc
										.createElement(AdapterCommandTags.ANT_PROPERTY_GROUP);
								thisgroup
										.setAttribute(
												"name",
												filegroup);
								importresourcenode.appendChild(thisgroup);

								Element thisfile = doc
										.createElement(AdapterCommandTags.ANT_PROPERTY_ELEMENT);
								thisfile.setAttribute(
										"name", fileProp
												.getName());
								if (fileuri != null)
									thisfile.setAttribute(
											"value",
											fileuri.toFileString());
								thisgroup.appendChild(thisfile);
							}
							// need to init queryresultnode and selectnode
							queryResultNode = null;
							selectNode = null;

						} else if (source instanceof IPropertyGroup) {
							// source is propertygroup
							GenerateNestedDynamicProp.generatePropertyGroups(
									AntFile.outputDefault_, doc,
									importresourcenode, (IPropertyGroup) source);
						}
						perform_node.appendChild(importresourcenode); // add
						// import
						// resource

						// if exists, it should be only one
						if (subinfo != null
								&& subinfo.getQueryProperties() != null) {
							Element querynode = doc
									.createElement(AdapterCommandTags.ANT_QUERY_PROPERTIES);
							GenerateNestedDynamicProp
									.generatePropertyGroups(
											AntFile.outputDefault_, doc,
											querynode, subinfo
													.getQueryProperties());
							perform_node.appendChild(querynode);
						}

						// generate query result and select element
						Object data = subinfo.getData();
						if (data != null && data instanceof IResultNode) {
							IResultNode importResO = (IResultNode) data;
							if (importResO != null) {
								queryResultNode = doc
										.createElement(AdapterCommandTags.ANT_QUERY_RESULT);
								selectNode = doc
										.createElement(AdapterCommandTags.ANT_SELECT_ELEMENT);
								selectNode.setAttribute(
										"name",
										importResO.getLocation());
								queryResultNode.appendChild(selectNode);
							}
						}
					}
				}
			}

			// append to query result and performimport
			if (queryResultNode != null && selectNode != null
					&& perform_node != null) {
				perform_node.appendChild(queryResultNode);
				parent.appendChild(perform_node);

			} else if (perform_node != null) {
				parent.appendChild(perform_node);
			}
		}

		return doc;
	}
}
