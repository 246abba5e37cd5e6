/*
 * Pairs a JNDI name with a hashtable of connection specs, through plain getters and setters.
 */
package com.ibm.j2c.ui.internal.model;

import java.util.Hashtable;

public class MCFInfo {
    private String jndiName;
    private Hashtable connectionSpecs;

    public Hashtable getConnectionSpecs() {
		return connectionSpecs;
	}

	public void setConnectionSpecs(Hashtable connectionSpecs) {
		this.connectionSpecs = connectionSpecs;
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}
  

    /**
     * The type argument is stored as the JNDI name.
     */
    public MCFInfo(String type, Hashtable specs) {
		jndiName = type;
		connectionSpecs = specs;
    }
}
