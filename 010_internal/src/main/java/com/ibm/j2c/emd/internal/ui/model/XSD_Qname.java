package com.ibm.j2c.emd.internal.ui.model;

import javax.xml.namespace.QName;

/**
 * Holds the path to a global schema together with a qualified name
 */
public class XSD_Qname {
	private String pathToGlobalSchema;
	private QName qN;
	/**
	 * Both values are stored as given, with no null check.
	 */
	public XSD_Qname(String globalPath, QName qName){
		this.pathToGlobalSchema = globalPath;
		this.qN = qName;
	}
	public String getPathToGlobalSchema() {
		return pathToGlobalSchema;
	}
	public QName getQN() {
		return qN;
	}
	
	
}
