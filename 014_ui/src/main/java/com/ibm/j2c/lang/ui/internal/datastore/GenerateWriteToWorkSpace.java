/*
 * Writes the write-to-workspace element: it carries the current writer name, and its children come
 * from GenerateWriterProperty.
 */
package com.ibm.j2c.lang.ui.internal.datastore;

import com.ibm.adapter.command.AdapterCommandTags;
import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.propertygroup.IPropertyGroup;

import org.w3c.dom.Element;

public class GenerateWriteToWorkSpace {
   
    /**
     * Static and shared, so setWriter changes the attribute for every later saveAsDOM call.
     */
    protected static String writerName_ = "$defaultWriter";
    
    static public String getWriter() {
    	return writerName_;
    }
    
    static public void setWriter(String writername) {
    	writerName_ = writername;
    }

static public org.w3c.dom.Document saveAsDOM(org.w3c.dom.Document doc, org.w3c.dom.Node root, IPropertyGroup properties) {
		
		// Returns early without touching the tree; past this check doc must be non-null because
		// createElement is called on it.
		if ((null == properties) || (null == root)){
			return doc;
		}
		CoreConstants.dump("writetoworkspace:saveAsDOM");
		
		Element writeToWorkSpace_root_ = doc.createElement(AdapterCommandTags.ANT_WRITE_TO_WORKSPACE);
		writeToWorkSpace_root_.setAttribute("writer", getWriter());
		GenerateWriterProperty.generate(doc, writeToWorkSpace_root_, properties);
		root.appendChild(writeToWorkSpace_root_);
		return doc;
		
	}
	
}
