/*
 * Reads a generator class name from the appinfo of a schema's annotations and creates an instance
 * of that class through the class loader of the schema's project. If no project is passed in, it
 * finds the project from a platform resource location. It also tells whether an .xsd file or a
 * stream is a business object schema by parsing it with a PIHandler that is created on first use
 * and then reused. genName is instance state set by each generator lookup, so getGeneratorName
 * reflects the most recent call to getDataBindingGenerator.
 */
package com.ibm.j2c.emd.internal.utils;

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
    private Hashtable recordGenerators = new Hashtable();
    private PIHandler parser;
    private final String PLATFORM_RES = "platform:/resource/";
    private String genName = null;
    
    /**
     * Returns the java data binding used for record generation
     * @return generator name
     */
    public String getGeneratorName(){
    	return this.genName;
    }
    
    /**
     * Gets the generator that has been set on a top level schema. 
     * @param schema - the schema to query
     * @return The relevant DataBindingGenerator
     */
    public DataBindingGenerator getDataBindingGenerator(XSDSchema schema, IProject proj){
        DataBindingGenerator res = null;    
        // Reset so that a schema without the marker makes getGeneratorName return null instead of
        // a previous schema's name.
        genName = null;
        EList annotations = schema.getAnnotations();
        for(int i = 0; i < annotations.size(); i++){
            XSDAnnotation annotation = (XSDAnnotation)annotations.get(i);
            EList applicationInformation = annotation.getApplicationInformation();
            for(int j = 0; j < applicationInformation.size(); j++){
                Object item = applicationInformation.get(j);
                if(item instanceof Element){
                    Element el = (Element)item;
                    String genTag = el.getAttribute("source");
                    // Only appinfo elements whose source equals the core marker supply a name; if
                    // several match, the last one with a leading text node wins.
                    if(genTag.equals(J2CEmdUtils.J2C_CORE_APP_INFO_SOURCE_MARKER)){
                        NodeList childNodes = el.getChildNodes();
                        // Only the first child is read; if it is not a Text node, genName keeps
                        // its earlier value.
                        Node n = childNodes.item(0);
                        if(n instanceof Text){    
                            genName = ((Text)n).getData();            
                        }
                    }
                }
            }
        }
        
        if(genName != null && res == null){
            String sLoc = schema.getSchemaLocation();
            // Falls back to the project named in the schema's own location.
            if(proj == null){
            	proj = getProjectFromXSDFileString(sLoc);
            }
            if(proj != null){
	            ClassLoader cl = J2CEmdUtils.getClassLoader(proj);
	            try {
	                // Without a connector class loader no generator can be loaded, so null is
	                // returned while genName keeps the name found.
	                if(cl == null) return res;
	                Class cla = cl.loadClass(genName);            
	                
	                DataBindingGenerator recordGenerator = (DataBindingGenerator) cla.newInstance();
	                recordGenerators.put(genName, recordGenerator);
	                return recordGenerator;
	            } catch (Exception e) {
	                return res;
	            }
            }
        }
        
        return res;
    }

    /**
     * Determines if the input string refers to a project
     * and returns the relevant project
     * @param fileString
     * @return IProject or null
     */
    private IProject getProjectFromXSDFileString(String fileString){
        IProject res = null;
        String projName = null;
        if(fileString.startsWith(PLATFORM_RES)){
            // Example: "platform:/resource/MyProj/schemas/a.xsd" gives sT "MyProj/schemas/a.xsd",
            // indx 6 and projName "MyProj".
            String sT = fileString.substring(PLATFORM_RES.length(), fileString.length());
            int indx = sT.indexOf("/");
            // Requires a non-empty first segment followed by a slash; any other location gives
            // null.
            if(indx > 0){
                projName = sT.substring(0, indx);
            }
        }
        if(projName != null){
            IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
            // getProject returns a handle even for a project that is not there, so its existence
            // is checked.
            if(proj.exists()){
                res = proj;
                return res;
            }
            
        }
        return res;
    }
    
    
    /**
     * Parses the IFile to see if it is a BO IFile
     * @param file
     * @return true or false
     */
    public boolean isBOXSD(IFile file){
        if("xsd".equalsIgnoreCase(file.getFileExtension())){
            // One parser is kept per helper and reused by both isBOXSD overloads.
            if(parser == null){
                parser = new PIHandler();
            }
            // The file's stream is opened and closed here; parse errors are printed and reported
            // as false.
            try(InputStream in = file.getContents()){
                parser.parse(in);
                return parser.isBOSchema();
            }catch(Exception e){
                e.printStackTrace();
                return false;
            }
        }
        else{
            return false;
        }
    }
	
	/**
	 * Parses the InputStream to see if it is a BO InputStream
	 * @param in
	 * @return true or false
	 */
	public boolean isBOXSD(InputStream in){
	    if(parser == null) {
	    	parser = new PIHandler();
	    }
	    // Unlike the file overload, this one leaves the stream open, so the caller must close it.
	    try {
	        parser.parse(in);
	        return parser.isBOSchema();
	    }catch(Exception e){
	    	e.printStackTrace();
	        return false;
	    }
	}

}
