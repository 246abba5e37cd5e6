/*
 * Reads the generator class name from a schema's appinfo annotation whose source is
 * "com.ibm.j2c.core". It loads that class with the class loader of the first connector project on
 * the classpath of the schema's project and returns a new instance. isBOXSD tests files or streams
 * for that marker through one lazily created PIHandler. genName is overwritten by each
 * getDataBindingGenerator call and read back through getGeneratorName.
 */
package com.ibm.j2c.emd.core.util;

import com.ibm.j2c.emd.core.internal.xml.PIHandler;

import commonj.connector.metadata.description.DataBindingGenerator;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class J2CEmdHelper {

	/**
	 * Keyed by generator class name; loading the same name again replaces the entry.
	 */
	private Hashtable recordGenerators = new Hashtable();
	/**
	 * Created on the first isBOXSD call and reused by both overloads; each parse resets its state.
	 */
	private PIHandler parser;
	private final String PLATFORM_RES = "platform:/resource/";
	/**
	 * The generator name of the schema passed to the last getDataBindingGenerator call, or null.
	 */
	private String genName=null;
	
	
	/**
	 * @return the generator name found by the last call to getDataBindingGenerator
	 */
	public String getGeneratorName(){
		return this.genName;
	}

	public DataBindingGenerator getDataBindingGenerator(XSDSchema schema, IProject proj) {
		DataBindingGenerator res = null;
		// Reset first, so a schema without the marker leaves getGeneratorName returning null.
		this.genName = null;
		
		EList annotations = schema.getAnnotations();
		for (int i = 0; i < annotations.size(); i++) {
			XSDAnnotation an = (XSDAnnotation) annotations.get(i);
			EList applicationInformation = an.getApplicationInformation();
			for (int j = 0; j < applicationInformation.size(); j++) {
				Object item = applicationInformation.get(j);
				if (item instanceof Element) {

					Element el = (Element) item;

					// DOM returns an empty string for a missing attribute, so the equals below
					// never sees null.
					String genTag = el.getAttribute("source");

					// The loops do not stop at a match, so when several marker appinfos have text,
					// the last one wins.
					if (genTag.equals("com.ibm.j2c.core")) {
						// <xsd:annotation>
						// <xsd:appinfo source="com.ibm.j2c.core">generator class name</xsd:appinfo>
						// </xsd:annotation>
						NodeList childNodes = el.getChildNodes();
						// Only the first child is read; its text is trimmed, as PIHandler does.
						Node firstChild = childNodes.item(0);
						// An empty appinfo has no children, so item(0) is null and genName stays
						// unset.
						if (firstChild instanceof Text) {
							this.genName = ((Text) firstChild).getData().trim();
						}
					}
				}
			}
		}
	
		if ((this.genName!= null) &&(res == null)){
			String sLoc = schema.getSchemaLocation();
			// With no project given, it is taken from the schema location, which must be a
			// platform resource URI.
			if (proj==null)
				proj = this.getProjectFromXSDFileString(sLoc);
		if (proj!=null){
			ClassLoader cl = J2CEmdUtils.getClassLoader(proj);

		try {
			Class loadedClass=null;
			if (cl != null)
				loadedClass = cl.loadClass(this.genName);
			else
				return res;
			// Needs a public no-argument constructor. Any failure (class not found, failed cast,
			// instantiation) returns null, but genName stays set.
			DataBindingGenerator recordGenerator = (DataBindingGenerator) loadedClass.newInstance();
			this.recordGenerators.put(this.genName, recordGenerator);
			return recordGenerator;
		} catch (Exception e) {
			return res;
		}
		}
		
		}
		
		return res;
	}
	
	private IProject getProjectFromXSDFileString(String fileString){
		IProject res = null;
		String projName=null;
		// Example: "platform:/resource/myproj/src/A.xsd" leaves "myproj/src/A.xsd", where indx is
		// 6, which gives "myproj". Other locations, or projects that do not exist, give null.
		if (fileString.startsWith(this.PLATFORM_RES)){
			String sT = fileString.substring(this.PLATFORM_RES.length(), fileString.length());
			int indx = sT.indexOf("/");
			if (indx>0){
				projName = sT.substring(0, indx);
			}
		}
		if (projName!=null){
			IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
			if (proj.exists()){
				return proj;
			}
		}
		return res;
	}


	public boolean isBOXSD(IFile file) {
		if (file != null) {
			// The extension check ignores case, unlike the ".xsd" name check in
			// XSDResourceVisitor.
			if ("xsd".equalsIgnoreCase(file.getFileExtension())) {
				if (this.parser == null)
					this.parser = new PIHandler();
				// The stream is closed here. Errors from getContents give false, while parse
				// errors are swallowed by PIHandler itself.
				try (InputStream in = file.getContents()) {
					this.parser.parse(in);
					return this.parser.isBOSchema();
				} catch (Exception e) {
					return false;
				}
			}
			
			return false;
		}
		
		return false;
	}
	
	/**
	 * The caller keeps ownership of the stream, which is not closed here.
	 */
	public boolean isBOXSD(InputStream in) {
			if (this.parser == null)
					this.parser = new PIHandler();
				try {
					this.parser.parse(in);
					return this.parser.isBOSchema();
				} catch (Exception e) {
					return false;
				}
				
	}

	}
