/*
 * Pairs an XSD location and the qualified name of a global type with the IFile of its Java record.
 * The record's simple name and package name are derived on first request and then cached. The
 * setters overwrite those caches, so a value set before the first get is returned unchanged.
 */
package com.ibm.j2c.emd.internal.ui.model;

import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class BusinessTypeJavaRecordInfo {


	private String xsdLocation;
	private String globalTypeQN;
	private IFile javaRecord;
	private String javaRecordPackageName;
	private String javaRecordName;
	
	public BusinessTypeJavaRecordInfo (String xsdLocation, String globalType, IFile javaFile){
		this.xsdLocation = xsdLocation;
		this.globalTypeQN = globalType;
		this.javaRecord = javaFile;
	}
	public String getGlobalTypeQN() {
		return globalTypeQN;
	}
	public IFile getJavaRecord() {
		return javaRecord;
	}
	public String getXsdLocation() {
		return xsdLocation;
	}
	
	/**
	 * On the first call, caches the file's name; IFile names keep the extension, so a record file
	 * gives a value such as "Customer.java".
	 */
	public String getJavaRecordName(){
		if (javaRecordName!=null)
			return javaRecordName;
		javaRecordName= javaRecord.getName();
		return javaRecordName;
		
	}
	
	public void setJavaRecordName(String javaRecordName) {
		this.javaRecordName = javaRecordName;
	}
	
	
	/**
	 * Trims the record's project-relative path by the first source folder that is a prefix of it,
	 * after dropping that folder's leading segment. For example, location /proj/src becomes src,
	 * and src/com/acme/Customer.java becomes com/acme/Customer.java. Removing the file segment
	 * then leaves com/acme, which becomes com.acme. If no folder matches, the whole path minus the
	 * file name is used. A null project returns null and caches nothing.
	 */
	public String getJavaRecordPackageName(IProject pr){
		
		if (javaRecordPackageName!=null)
			return javaRecordPackageName;
		if (pr!=null){
			IPath [] sourceLocs = ResourceUtils.getAllJavaSourceLocations(pr);
			IPath recordPath = javaRecord.getProjectRelativePath();
			for (int m = 0; m<sourceLocs.length; m++){
				IPath sourceLoc = sourceLocs[m];
				int sourcePathCount = sourceLoc.segmentCount();
				// Source locations with a single segment are skipped, so they never strip anything
				// from the record path.
				if (sourcePathCount>1){
					//drop the leading segment of the source location
					sourceLoc = sourceLoc.removeFirstSegments(1);
					if (sourcePathCount!=0 && 
					recordPath.matchingFirstSegments(sourceLoc) ==
						sourceLoc.segmentCount()){
						//strip off the source folder part of the record path
						recordPath = recordPath.removeFirstSegments(sourceLoc.segmentCount());
						break;
					}
				}
			}
			recordPath= recordPath.removeLastSegments(1);
			javaRecordPackageName=   recordPath.toString().replace('/', '.');
			return javaRecordPackageName;
		}
		return null;
	}
	public void setJavaRecordPackageName(String javaRecordPackageName) {
		this.javaRecordPackageName = javaRecordPackageName;
	}
	
}
