package com.ibm.j2c.rar.operations.jmx.internal.model;

import org.eclipse.wst.server.core.IServer;

/**
 * Holds an MCF class name with the RAR vendor, version and type, plus a server; every field can be
 * replaced after construction.
 */
public class MCF_RAR_Indentifier {
	
	private String mcfClassName;
	private String rarVendor;
	private String rarVersion;
	private String rarType;
	private IServer server;

		
	/**
	 * All fields stay null until their setters are called.
	 */
	public MCF_RAR_Indentifier() {
		super();
		
	}
	
	/**
	 * The server is not taken here and stays null until setServer is called.
	 */
	public MCF_RAR_Indentifier(String mcfClassName, String rarVendor,
			String rarVersion,String rarType) {
		super();
		this.mcfClassName = mcfClassName;
		this.rarVendor = rarVendor;
		this.rarVersion = rarVersion;
		this.rarType = rarType;
	}

	/**
	 * @return the mcfClassName
	 */
	public String getMcfClassName() {
		return mcfClassName;
	}

	/**
	 * @param mcfClassName the mcfClassName to set
	 */
	public void setMcfClassName(String mcfClassName) {
		this.mcfClassName = mcfClassName;
	}

	/**
	 * @return the rarType
	 */
	public String getRarType() {
		return rarType;
	}

	/**
	 * @param rarType the rarType to set
	 */
	public void setRarType(String rarType) {
		this.rarType = rarType;
	}

	/**
	 * @return the rarVendor
	 */
	public String getRarVendor() {
		return rarVendor;
	}

	/**
	 * @param rarVendor the rarVendor to set
	 */
	public void setRarVendor(String rarVendor) {
		this.rarVendor = rarVendor;
	}

	/**
	 * @return the rarVersion
	 */
	public String getRarVersion() {
		return rarVersion;
	}

	/**
	 * @return the server
	 */
	public IServer getServer() {
		return server;
	}

	/**
	 * @param server the server to set
	 */
	public void setServer(IServer server) {
		this.server = server;
	}

	/**
	 * @param rarVersion the rarVersion to set
	 */
	public void setRarVersion(String rarVersion) {
		this.rarVersion = rarVersion;
	}	
	

	
}
