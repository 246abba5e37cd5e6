/*
 * MCF_RAR_Indentifier holds the strings that identify a managed connection factory class and its
 * RAR (vendor, version, type), plus an optional IServer. It is a plain holder, and every field can
 * be replaced through its setter.
 */
package com.ibm.j2c.ui.core.data;

import org.eclipse.wst.server.core.IServer;

public class MCF_RAR_Indentifier {
	private String mcfClassName;

	private String rarVendor;

	private String rarVersion;

	private String rarType;
	
	private  IServer server;

	public MCF_RAR_Indentifier() {
	}
	/**
	 * This constructor never sets server, so it stays null until setServer is called. The
	 * no-argument constructor leaves all five fields null.
	 */
	public MCF_RAR_Indentifier(String className, String rarVendor,
			String rarVersion, String rarType) {
		this.mcfClassName = className;
		this.rarVendor = rarVendor;
		this.rarVersion = rarVersion;
		this.rarType = rarType;

	}
	public String getMcfClassName() {
		return mcfClassName;
	}
	public void setMcfClassName(String mcfClassName) {
		this.mcfClassName = mcfClassName;
	}
	public String getRarType() {
		return rarType;
	}
	public void setRarType(String rarType) {
		this.rarType = rarType;
	}
	public String getRarVendor() {
		return rarVendor;
	}
	public void setRarVendor(String rarVendor) {
		this.rarVendor = rarVendor;
	}
	public String getRarVersion() {
		return rarVersion;
	}
	public IServer getServer() {
		return server;
	}
	public void setServer(IServer server) {
		this.server = server;
	}
	public void setRarVersion(String rarVersion) {
		this.rarVersion = rarVersion;
	}

}
