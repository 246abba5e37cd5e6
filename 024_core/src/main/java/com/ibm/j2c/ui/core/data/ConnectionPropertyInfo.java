package com.ibm.j2c.ui.core.data;

/**
 * One property (name and value) of a connection factory or activation spec found on a server, with the
 * MCFInfo it belongs to; the JNDI lookup wizard shows it under its JNDI name.
 */
public class ConnectionPropertyInfo {
	private final MCFInfo mcfInfo;
	private final String propertyName;
	private final String propertyValue;

	public ConnectionPropertyInfo(MCFInfo mcfInfo, String propertyName, String propertyValue) {
		this.mcfInfo = mcfInfo;
		this.propertyName = propertyName;
		this.propertyValue = propertyValue;
	}

	public MCFInfo getMcfInfo() {
		return mcfInfo;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public String getPropertyValue() {
		return propertyValue;
	}
}
