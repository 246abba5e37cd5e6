/*
 * Writes an XML file that maps event names to business-type schema locations, and a companion XSD
 * describing that file's layout. The constructor records the binding table, project, output path,
 * business-object XSD location and workspace root. create() then resolves a schema folder to
 * import and makes it relative to the XSD location. It builds a DOM tree, serializes it to the
 * output path and refreshes the project. createXSD() builds and writes the matching schema only
 * when its file is absent; both methods reuse the doc field and only print failures.
 */
package com.ibm.j2c.emd.internal.utils;

import com.ibm.adapter.asi.registry.ApplicationSpecificSchemaProperties;
import com.ibm.adapter.asi.registry.ApplicationSpecificSchemaRegistryFactory;
import com.ibm.adapter.j2ca.internal.LogFacility;
import com.ibm.adapter.j2ca.spi.util.ProjectUtils;

import java.io.File;
import java.util.Enumeration;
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
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EventMappingWriter {
	// define Document class variable
	private Document doc = null;
	/**
	 * Set by create() to the file it writes, replacing any value given to the setter.
	 */
	private File eventMappingFile_ = null;
	private File eventMappingFileXSD_ = null;
	private String eventMappingFileName_ = null;
	/**
	 * Reset to null at the start of every create(), so a value from the setter is discarded;
	 * afterwards it holds the first Folder name written into the mapping file.
	 */
	private String searchImportXSDURI_ = null; // look for first BT xsd file for
												// the xsdSchemaImport
	private String xsdLocation_ = null;
	/**
	 * Absolute workspace root location; stripOff removes it as a prefix, and create() checks
	 * whether it starts with '/' to decide how many leading URL characters to drop.
	 */
	private String workspace_ = null;
	private int level_ = 0;
	/**
	 * The '../' chain from getLevel, prepended in create() to the connector schema folder.
	 */
	private String relativepath_ = null;

	public String getEventMappingFileName_() {
		return eventMappingFileName_;
	}

	/**
	 * Event-name keys mapped to schema-location values; create() writes each pair through
	 * toString(), and a Hashtable never holds null keys or values.
	 */
	private Hashtable bindingTable_ = null;

	public File getEventMappingFile_() {
		return eventMappingFile_;
	}

	public void setEventMappingFile_(File eventMappingFile) {
		this.eventMappingFile_ = eventMappingFile;
	}

	public Hashtable getBindingTable_() {
		return bindingTable_;
	}

	public void setBindingTable_(Hashtable table) {
		this.bindingTable_ = table;
	}

	/**
	 * Adds one "../" for each "/" left in the URL after the workspace prefix is removed. For
	 * example, a workspace "/ws" and "/ws/proj/xsd/a.xsd" leave "proj/xsd/a.xsd", which gives
	 * "../../". level_ is a field and is reset to zero on each call.
	 */
	private String getLevel(String BOschemaURL) {
		String relpath = "";
		level_ = 0;
		String temp = stripOff(BOschemaURL, workspace_);
		int lev = temp.indexOf("/");
		while (lev != -1) {
			if (temp == null || (temp.length() <= 0)) {
				break;
			}

			level_++;
			temp = temp.substring(lev + 1);
			lev = temp.indexOf("/");
		}

		for (int k = 0; k < level_; k++)
			relpath += ".." + "/";

		return relpath;
	}

	/**
	 * Relies only on the length of strip, not on matching characters: it drops that many
	 * characters plus one separator, e.g. ('/ws/p/a.xsd', '/ws') gives 'p/a.xsd'. Returns parent
	 * unchanged when strip is null, and null when strip's length is zero or not less than
	 * parent's.
	 */
	private String stripOff(String parent, String strip) {
		String temp = null;
		if (parent == null)
			return null;

		if (strip == null)
			return parent;

		int index = strip.length();
		if ((index > 0) && (index < parent.length())) {
			temp = parent.substring(index + 1);
		}
		return temp;
	}

	/**
	 * Also records the business-object XSD location, whose depth below the workspace sets how many
	 * '../' steps prefix the import folder.
	 */
	public EventMappingWriter(String eventMapFileName,
			Hashtable aMappingInfo, IProject javaProj, String BOXSDLocation) {
		bindingTable_ = aMappingInfo;
		project_ = javaProj;
		eventMappingFileName_ = eventMapFileName;
		xsdLocation_ = BOXSDLocation;
		workspace_ = ProjectUtils.getWorkspace().getRoot().getLocation()
				.toString();
	}

	/**
	 * The steps depend on each other through fields: connector project, then schema folder, then
	 * relative path, then document and output.
	 */
	public void create() {
		searchImportXSDURI_ = null;
		// Only the first connector project on the classpath is used; the text after the first 'P'
		// in its toString() becomes the name, with '/' appended before the contains test below.
		Vector cpList = ProjectUtils.getConnectorProjectsOnClassPath(project_);
		String connectorProject = null;
		//if there are more than one connector project on the classpath, use the first one
		if ((cpList != null) && !cpList.isEmpty() && (cpList.get(0) != null)) {
			connectorProject = cpList.get(0).toString();
			int index = connectorProject.indexOf("P");
			if (index != -1) {
				connectorProject = connectorProject.substring(index + 1);
				connectorProject = connectorProject + "/";
			}
		}

		ApplicationSpecificSchemaProperties[] asiProp = ApplicationSpecificSchemaRegistryFactory
				.getFactory().getApplicationSpecificSchemaRegistry()
				.getAllApplicationSpecificSchemaProperties();
		// Takes the first registered schema whose XSD URL contains the connector path and has a
		// '/'; setting i to the array length ends the scan.
		if ((connectorProject != null) && (asiProp != null) && (asiProp.length > 0)) {
			for (int i = 0; i < asiProp.length; i++) {
				if (asiProp[i].getXSDFileURL().toString().contains(
						connectorProject)) {
					searchImportXSDURI_ = asiProp[i].getXSDFileURL().toString();
					int k = searchImportXSDURI_.lastIndexOf("/");
					if (k != -1) {
						// drop the "file:" prefix, the "/" after it where the workspace path has
						// no leading "/" (a drive letter), and the file name
						searchImportXSDURI_ = searchImportXSDURI_.substring(
								workspace_.startsWith("/") ? 5 : 6, k);
						i = asiProp.length;
					}
				}
			}
		}

		// No registered schema matched: the connector project's first source folder other than
		// .apt_generated is used, e.g. '/Conn/src' becomes 'Conn/src' after
		// removeFirstSegments(1).
		if ((searchImportXSDURI_ == null) && (connectorProject != null)) {

			int length = connectorProject.length();

			// Remove leading "/" from string
			if (connectorProject.startsWith("/")) {
				connectorProject = connectorProject.substring(1, length);
			}

			length = connectorProject.length();

			// Remove trailing "/" from string
			if (connectorProject.endsWith("/")) {
				connectorProject = connectorProject.substring(0, length - 1);
			}

			IJavaProject javaConnectorProject = JavaCore.create(ResourcesPlugin
					.getWorkspace().getRoot().getProject(connectorProject));

			IClasspathEntry[] classpathEntry;

			// If the classpath can't be read, the error is logged and the default folder below is
			// used.
			try {
				classpathEntry = javaConnectorProject.getRawClasspath();

				for (IClasspathEntry entry : classpathEntry) {

					if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
						if (entry.getPath().toString().contains(
								".apt_generated")) {
							continue;
						}

						else {
							searchImportXSDURI_ = connectorProject + "/"
									+ entry.getPath().removeFirstSegments(1);
							break;
						}

					}
				}
			} catch (JavaModelException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}

			if (searchImportXSDURI_ == null)
				searchImportXSDURI_ = connectorProject + "/" + "connectorModule";// default
																					// when
																					// no
																					// source
																					// folder
																					// is
																					// found
		}
		
		else {
				   // A registered schema matched: its path, already without 'file:' and file name,
				   // loses the workspace prefix, e.g. '/ws/Conn/xsd' becomes 'Conn/xsd'.
				   searchImportXSDURI_ = stripOff(searchImportXSDURI_, workspace_);
		}

		relativepath_ = getLevel(xsdLocation_);
		// For example, an xsdLocation_ two levels below the workspace with the default fallback
		// gives "../../Conn/connectorModule". Without a connector project there is no schema folder
		// to import from, so the first Folder names the mapping file's own folder, as the second does.
		searchImportXSDURI_ = (connectorProject == null) ? "." : relativepath_ + searchImportXSDURI_;

		DocumentBuilderFactory docFactory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder docBuilder = null;

		// On parser configuration failure create() returns without writing anything or telling the
		// caller.
		try {
			docBuilder = docFactory.newDocumentBuilder();
		} catch (ParserConfigurationException ex) {
				   ex.printStackTrace();
			return;
		}

		eventMappingFile_ = new File(eventMappingFileName_);
		// define root elements
		doc = docBuilder.newDocument();
		Element root = doc.createElement("EventToBTEntries");
		// The namespace set here equals the targetNamespace that createXSD writes.
		root.setAttribute("xmlns", "http://www.example.org/EventBOTypeMapping");
		root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		root.setAttribute("xsi:schemaLocation",
				"http://www.example.org/EventBOTypeMapping EventBOTypeMapping.xsd");

		doc.appendChild(root);

		// create schema import node
		Element schemaImport_node = doc.createElement("EventSchemaImport");
		root.appendChild(schemaImport_node);
		// create schema child node
		Element schemaFolder_node = doc.createElement("Folder");
		// Two Folder entries are always written, the resolved folder then '.'.
		schemaFolder_node.setAttribute("name", searchImportXSDURI_);
		schemaImport_node.appendChild(schemaFolder_node);
		Element dotFolder_node = doc.createElement("Folder");
		dotFolder_node.setAttribute("name", ".");
		schemaImport_node.appendChild(dotFolder_node);

		// Entries follow Hashtable enumeration order, not insertion order; an empty table yields
		// only the import section.
		Enumeration enumH = bindingTable_.keys();
		// create the binding nodes
		while (enumH.hasMoreElements()) {
			Object key = enumH.nextElement();
			Object value = bindingTable_.get(key);
			String eventName = key.toString();
			String schemaLocation = value.toString();
			Element event_node = doc.createElement("EventToBTMapEntry");
			event_node.setAttribute("BTSchemaLocation", schemaLocation);
			event_node.setAttribute("EventName", eventName);
			root.appendChild(event_node);
		}

		Source source = new DOMSource(doc);
		Result result = new StreamResult(eventMappingFile_);

		// Any failure while writing or refreshing is only printed, so callers can't tell whether
		// the file was written.
		try {
			Transformer xformer = TransformerFactory.newInstance()
					.newTransformer();
			xformer.setOutputProperty(OutputKeys.INDENT, "yes");
			xformer.setOutputProperty(OutputKeys.METHOD, "xml");
			// following property to indent four spaces
			xformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "4");
			// Both vendor indent-amount keys are set so a serializer recognising either indents by
			// four spaces.
			xformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");

			xformer.transform(source, result);
			// Inform Eclipse to refresh.
			project_.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}catch (Exception ee) { // print unexpected error
			ee.printStackTrace();
		}

	}

	public IProject getProject_() {
		return project_;
	}

	public void setProject_(IProject project_) {
		this.project_ = project_;
	}

	private IProject project_;

	/**
	 * If the file already exists nothing is built, written or refreshed.
	 */
	public void createXSD(String eventMappingXSDFileName) {
		eventMappingFileXSD_ = new File(eventMappingXSDFileName);
		if( eventMappingFileXSD_.exists() ) return;
		DocumentBuilderFactory docFactory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder docBuilder = null;

		try {
			docBuilder = docFactory.newDocumentBuilder();
		} catch (ParserConfigurationException ex) {
			ex.printStackTrace();
			return;
		}

		// define root elements
		doc = docBuilder.newDocument();
		// Declares a root EventToBTEntries holding one EventSchemaImport then one or more
		// EventToBTMapEntry, each with string EventName and BTSchemaLocation attributes, mirroring
		// create().
		Element root = doc.createElement("schema");
		root.setAttribute("xmlns", "http://www.w3.org/2001/XMLSchema");
		root.setAttribute("xmlns:tns",
				"http://www.example.org/EventBOTypeMapping");
		root.setAttribute("targetNamespace",
				"http://www.example.org/EventBOTypeMapping");
		root.setAttribute("elementFormDefault", "qualified");

		doc.appendChild(root);
		Element elem_node = doc.createElement("element");
		elem_node.setAttribute("name", "EventToBTEntries");
		elem_node.setAttribute("type", "tns:EventToBTEntriesType");
		root.appendChild(elem_node);
		Element complex_node = doc.createElement("complexType");
		complex_node.setAttribute("name", "EventToBTEntriesType");
		root.appendChild(complex_node);
		Element seq_node = doc.createElement("sequence");
		complex_node.appendChild(seq_node);
		Element importElm_node = doc.createElement("element");
		importElm_node.setAttribute("name", "EventSchemaImport");
		importElm_node.setAttribute("type", "tns:EventSchemaImport");
		seq_node.appendChild(importElm_node);
		Element elm_node = doc.createElement("element");
		elm_node.setAttribute("name", "EventToBTMapEntry");
		elm_node.setAttribute("type", "tns:EventToBTMapType");
		elm_node.setAttribute("minOccurs", "1");
		elm_node.setAttribute("maxOccurs", "unbounded");
		seq_node.appendChild(elm_node);
		Element importType_node = doc.createElement("complexType");
		importType_node.setAttribute("name", "EventSchemaImport");
		root.appendChild(importType_node);
		Element importSeq_node = doc.createElement("sequence");
		// A minimum of 2 fits the two Folder elements create() always writes.
		importSeq_node.setAttribute("minOccurs", "2");
		importSeq_node.setAttribute("maxOccurs", "unbounded");
		importType_node.appendChild(importSeq_node);
		Element folderElm_node = doc.createElement("element");
		folderElm_node.setAttribute("name", "Folder");
		folderElm_node.setAttribute("type", "string");
		importSeq_node.appendChild(folderElm_node);
		complex_node = doc.createElement("complexType");
		complex_node.setAttribute("name", "EventToBTMapType");
		root.appendChild(complex_node);
		Element attr_node = doc.createElement("attribute");
		attr_node.setAttribute("name", "EventName");
		attr_node.setAttribute("type", "string");
		complex_node.appendChild(attr_node);
		attr_node = doc.createElement("attribute");
		attr_node.setAttribute("type", "string");
		attr_node.setAttribute("name", "BTSchemaLocation");
		complex_node.appendChild(attr_node);

		Source source = new DOMSource(doc);
		Result result = new StreamResult(eventMappingFileXSD_);

		try {
			Transformer xformer = TransformerFactory.newInstance()
					.newTransformer();
			xformer.setOutputProperty(OutputKeys.INDENT, "yes");
			xformer.setOutputProperty(OutputKeys.METHOD, "xml");
			// following property to indent four spaces
			xformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "4");
			xformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");

			xformer.transform(source, result);
			// Inform Eclipse to refresh.
			project_.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}catch (Exception ee) { // print unexpected error
			ee.printStackTrace();
		}

	}

	public void setSearchImportXSDURI_(String searchImportURI) {
		this.searchImportXSDURI_ = searchImportURI;

	}

	public String getSearchImportXSDURI_() {
		return searchImportXSDURI_;
	}

	/**
	 * Read by the next create(), which derives the relative import path from it.
	 */
	public void setXsdLocation_(String xsdLocation) {
		this.xsdLocation_ = xsdLocation;

	}

	public String getXsdLocation_() {
		return xsdLocation_;
	}
}
