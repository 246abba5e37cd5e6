/*
 * Plain holder that pairs an IDeploymentMethod with its option label, an id and a
 * default-selection flag. toString returns the id, so any list that shows this object through
 * toString displays the id, not the label.
 */
package com.ibm.j2c.ui.internal.model;

public class DeploymentOptionInfo {
	private IDeploymentMethod deploymentMethod;
	private String deploymentOptionLabel;
	private String id;
	/**
	 * Stays false unless the four-argument constructor or setDefaulSelection sets it.
	 */
	private boolean isDefaulSelection = false; 
	
	
	/**
	 * Leaves every field null and the flag false.
	 */
	public DeploymentOptionInfo() {
		
	}
	
	public DeploymentOptionInfo(IDeploymentMethod deploymentMethod, String deploymentOptionLabel, String id){
		this.deploymentMethod = deploymentMethod;
		this.deploymentOptionLabel = deploymentOptionLabel;
		this.id = id;
	}
	
	public DeploymentOptionInfo(IDeploymentMethod deploymentMethod, String deploymentOptionLabel, String id, boolean isDefaultSelection){
		this.deploymentMethod = deploymentMethod;
		this.deploymentOptionLabel = deploymentOptionLabel;
		this.id = id;
		this.isDefaulSelection = isDefaultSelection;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public IDeploymentMethod getDeploymentMethod() {
		return deploymentMethod;
	}
	public void setDeploymentMethod(IDeploymentMethod deploymentMethod) {
		this.deploymentMethod = deploymentMethod;
	}
	public String getDeploymentOptionLabel() {
		return deploymentOptionLabel;
	}
	public void setDeploymentOptionLabel(String deploymentOptionLabel) {
		this.deploymentOptionLabel = deploymentOptionLabel;
	}
	
	/**
	 * Returns null when no id has been set.
	 */
	public String toString(){
		return this.id;
	}

	public boolean isDefaulSelection() {
		return isDefaulSelection;
	}

	public void setDefaulSelection(boolean isDefaulSelection) {
		this.isDefaulSelection = isDefaulSelection;
	}

}
