/*
 * MCFInfo pairs a JNDI name with a Hashtable of connection specs. The constructor and the setters
 * store the given table reference itself, so later changes by the caller are visible through
 * getConnectionSpecs.
 */
package com.ibm.j2c.ui.core.data;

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
		public MCFInfo(String jndiName, Hashtable connectionSpecs) {
			this.jndiName = jndiName;
			this.connectionSpecs = connectionSpecs;
		}
		
	}
