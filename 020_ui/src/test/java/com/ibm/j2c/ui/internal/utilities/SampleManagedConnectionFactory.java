package com.ibm.j2c.ui.internal.utilities;

/** A managed connection factory bean of a test adapter (a top-level class, as the bean's tag names it). */
public class SampleManagedConnectionFactory {
	private String serverName;

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
