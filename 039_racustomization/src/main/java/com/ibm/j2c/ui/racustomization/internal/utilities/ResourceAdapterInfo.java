/*
 * Mutable holder for a resource adapter's display name, vendor and version, the three values
 * getConnector matches on. Each field stays null until its setter is called.
 */
package com.ibm.j2c.ui.racustomization.internal.utilities;

public class ResourceAdapterInfo {
	
	private String RADisplayName_;
	private String RAVendor_;
	private String RAVersion_;
	
	public String getDisplayName(){
		return RADisplayName_;
	}
	
	public void setDisplayName(String newValue){
		RADisplayName_ = newValue;
	}
	
	public String getVendor(){
		return RAVendor_;
	}
	
	public void setVendor(String newValue){
		RAVendor_ = newValue;
	}

	
	public String getVersion(){
		return RAVersion_;
	}
	
	public void setVersion(String newValue){
		RAVersion_ = newValue;
	}
}
