/*
 * Holds one deployment choice for the UI: the deployment method, the label shown for it, an id,
 * and a flag marking it as the default selection. Every field is mutable through setters and none
 * is checked, so any field can be null. toString returns the id rather than the label, so a list
 * that renders this object through toString shows the id.
 */
package com.ibm.j2c.ui.deployment.properties;

import com.ibm.j2c.ui.deployment.model.IDeploymentMethod;

/**
 * Encapsulation of deployment method in UI
 */

public class DeploymentOptionInfo {
	
	private IDeploymentMethod deploymentMethod;
	private String deploymentOptionLabel;
	private String id;
	/**
	 * Starts false; only the four-argument constructor or setDefaulSelection sets it to true.
	 */
	private boolean isDefaulSelection = false;
	
	/**
	 * Leaves every field null, so until the setters are called, toString and the getters return
	 * null.
	 */
	public DeploymentOptionInfo() {}
	
	public DeploymentOptionInfo(IDeploymentMethod deploymentMethod, String deploymentOptionLabel,
			String id) {	
		this.deploymentMethod = deploymentMethod;
		this.deploymentOptionLabel = deploymentOptionLabel;
		this.id = id;
	}
	public DeploymentOptionInfo(IDeploymentMethod deploymentMethod, String deploymentOptionLabel,
			String id, boolean isDefaultSelection) {	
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
	 * toString method: creates a String representation of the object
	 * @return the String representation
	 */
	public String toString() {
		// Returns null when id was never set, for example after the no-argument constructor.
		return id;
	}
	public boolean isDefaulSelection() {
		return isDefaulSelection;
	}
	public void setDefaulSelection(boolean isDefaulSelection) {
		this.isDefaulSelection = isDefaulSelection;
	}

}
