package com.ibm.j2c.rar.operations.jmx.internal.model;

import java.util.Hashtable;

public class MCFInfo {

	private String jndiName;
	private Hashtable connectionSpecs;

	/**
	 * @return the connectionSpecs
	 */
	public Hashtable getConnectionSpecs() {
		return connectionSpecs;
	}
	/**
	 * @param connectionSpecs the connectionSpecs to set
	 */
	public void setConnectionSpecs(Hashtable connectionSpecs) {
		this.connectionSpecs = connectionSpecs;
	}
	/**
	 * @return the jndiName
	 */
	public String getJndiName() {
		return jndiName;
	}
	/**
	 * @param jndiName the jndiName to set
	 */
	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	/**
	 * Keeps the given table itself, not a copy, so changes made through getConnectionSpecs are
	 * seen by every holder of this object.
	 */
	public MCFInfo(String jndiName, Hashtable connectionSpecs) {
		super();
		this.jndiName = jndiName;
		this.connectionSpecs = connectionSpecs;
	}
	
	
}
