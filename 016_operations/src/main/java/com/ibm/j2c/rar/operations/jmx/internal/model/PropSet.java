/*
 * Holds one resource adapter property: its name, type name, value as text and required flag, with
 * plain getters and setters. JmxUtils.getProps builds one of these for each bean property it
 * reads.
 */
package com.ibm.j2c.rar.operations.jmx.internal.model;

/**
 * Helper for j2ca rar property handling
 *
 */
public class PropSet {

	private String pValue = "";
	private String pName = "";
	private String pType = "";
	private boolean pRequired = false;

	/**
	 * The empty-string field defaults never survive construction, since all four values are
	 * assigned here without checks; getProps passes null as the value for a property that has
	 * none.
	 */
	public PropSet(String name, String type, String value, boolean req) {
		pName = name;
		pType = type;
		pValue = value;
		pRequired = req;
	}

	public String getPName() {
		return pName;
	}

	public void setPName(String name) {
		pName = name;
	}

	 public String getPType() {
		 return pType;
	 }

	 public void setPType(String type) {
		 pType = type;
	 }

	 public String getPValue() {
		 return pValue;
	 }

	 public void setPValue(String value) {
		 pValue = value;
	 }

	 public void setPRequired(boolean req) {
		 pRequired = req;
	 }

	 public boolean getPRequired() {
		 return pRequired;
	 }
}
