/*
 * Holds the MCF class name and the RAR vendor, version and type, plus an optional server, all
 * through plain getters and setters.
 */
package com.ibm.j2c.ui.internal.model;

import org.eclipse.wst.server.core.IServer;

public class MCF_RAR_Indentifier {
	private String mcfClassName;
	private String rarVendor;
	private String rarVersion;
	private String rarType;
	private IServer server;
		
	/**
	 * Leaves every field null until the setters fill them.
	 */
	public MCF_RAR_Indentifier() {}
	
	/**
	 * Sets the four descriptive fields but not the server, which stays null until setServer is
	 * called.
	 */
	public MCF_RAR_Indentifier(String mcfClassName, String vendor, String version, String type) {
		this.mcfClassName = mcfClassName;
		this.rarVendor = vendor;
		this.rarVersion = version;
		this.rarType = type;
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
