package com.ibm.j2c.emd.internal.ui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a class to hold the information on which xsds contain another
 */
public class XSDContainementModel {

	private String fileName; 
	//a container for model objects.
	private List children;
	
	
	   /**
	    * The children list starts as null.
	    */
	   public XSDContainementModel(String fileName)
	    {
		   this.fileName = fileName;
	    }
	   
	    //returns the container of children objects
	    public List getChildren()
	    {
	        // Returns null until the first addChild, otherwise the live list.
	        return children;
	    }
	    
	    //adds a child xsd object to the container   
	    public void addChild(XSDContainementModel xsd)
	    {
	       if ( children == null ) {
	    	   children = new ArrayList();
	    	} //end if
	    	
	    	// Duplicates are not checked, so the same XSD can be added twice.
	    	children.add(xsd);
	    }
	    
	    //checks to see if there are any children to this object   
	    public boolean hasChildren()
	    {
	        // True once any child has been added, even the first.
	        if (children!=null)
	        	return true;
	        return false;
	    }
	    
	    public String getFileName(){
	    	return fileName;
	    }
}
