package com.ibm.j2c.emd.internal.utils;

import com.ibm.j2c.emd.internal.ui.model.BusinessTypeJavaRecordInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * Visitor class that collects information about Java files from the workspace.
 */
public class JavaResourceVisitor implements IResourceVisitor {
	/**
	 * Matched as plain substrings, so the first occurrence anywhere in the content is used.
	 */
	private static String XSD_LOCATION = "xsdLocation";
	private static String XSD_TYPE_NAME = "typeName";
	
	private Hashtable allInfosByXSDFile;

	public JavaResourceVisitor() {
		allInfosByXSDFile = new Hashtable();
	}

	/**
	 * Always returns true so every container is descended into. Matching records are grouped into
	 * lists keyed by their XSD location.
	 */
	public boolean visit(IResource resource) throws CoreException {
		if(resource instanceof IFile){
			IFile f = (IFile)resource;
			String sName = f.getName();
			if(sName.endsWith(".java")){
				BusinessTypeJavaRecordInfo info = getJavaRecordInfo(f);
				if(info != null){
					List lst = (List)allInfosByXSDFile.get(info.getXsdLocation());
					if(lst != null){
						lst.add(info);
						allInfosByXSDFile.put(info.getXsdLocation(), lst);
					} else {
						lst = new ArrayList();
						lst.add(info);
						allInfosByXSDFile.put(info.getXsdLocation(), lst);
					}
				}
			}
		}
		return true;
	}

	/**
	 * Only a single read of at most 1024 bytes is examined, so the markers must appear near the
	 * top of the file. An empty file makes read return -1, the String constructor throws, and the
	 * result is null.
	 */
	private String getStringFromInputStream(InputStream in) {
		try {
			StringBuffer out = new StringBuffer();
			byte[] b = new byte[1024];
			int n = in.read(b);
			out.append(new String(b,0,n));
			return out.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Utility to return all the required information about a business type 
	 * Java record
	 * @param file	handle to the Java file
	 * @return	the record information, or null if the file is not a business type record
	 */
	private BusinessTypeJavaRecordInfo getJavaRecordInfo(IFile file){
		String sContent = null;
		try {
			InputStream is = file.getContents();
			sContent = getStringFromInputStream(is);
			is.close();
		} catch (Exception e) {}
		
		// Search for XSD Location and TypeName annotations
		if(sContent != null && sContent.indexOf("J2C7004") > 0){
			int indx1 = sContent.indexOf(XSD_LOCATION);
			int indx2 = sContent.indexOf(XSD_TYPE_NAME);

			if(indx1 > 0 && indx2 > 0){
				String xsdLocation = getValueForTheKey(XSD_LOCATION, sContent);
				String xsdTypeName = getValueForTheKey(XSD_TYPE_NAME, sContent);
				if (xsdLocation != null && xsdTypeName != null) return new BusinessTypeJavaRecordInfo(xsdLocation, xsdTypeName, file);
			}
		}		
		return null;
	}

	/**
	 * Utility to get the value for a given key from the given input string
	 * @param key	the key for which value is needed
	 * @param target	the target string from which the value is needed
	 * @return	a String representation of the value if the value is found
	 */
	private String getValueForTheKey(String key, String target){
		// The value is the text after the first "=" that follows the key, trimmed, up to the next
		// space. Quotes are kept, so `xsdLocation = "a.xsd" x` gives `"a.xsd"`. A value with no
		// space after it gives null.
		int indx = target.indexOf(key);		

		if(indx > 0){
			String temp1 = target.substring(indx + key.length());
			int indx2 = temp1.indexOf('=');
			if(indx2 >= 0){
				String temp2 = temp1.substring(indx2 + 1);
				temp2 = temp2.trim();
				int ind3 = temp2.indexOf(" ");
				if(ind3 > 0){
					return temp2.substring(0, ind3);
				}
			}
		}
		return null;
	}

	/**
	 * Accessor method
	 * @return	lists of BusinessTypeJavaRecordInfo beans keyed by XSD location.
	 */
	public Hashtable getAllInfosByXSDFileLocation(){
		return allInfosByXSDFile;
	}
}
