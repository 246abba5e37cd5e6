package com.ibm.j2c.ui.deployment.model;

import com.ibm.propertygroup.IPropertyGroup;

import java.util.Vector;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The IPropertyGroup associated to the deployment page.
 */
public interface IDeploymentPropertyGroup extends IPropertyGroup {
	/**
	 * Returns the EAR components.
	 * 
	 * @return List of EARs
	 */
	public Vector getEarComponents();

	/**
	 * This IVirtualComponent represents the stand alone / EAR project to deploy to.
	 * 
	 * @return The component to deploy to.
	 */
	public IVirtualComponent getDeployableComponent();

	/**
	 * Returns the resource reference name.
	 * 
	 * @return The resource reference name.
	 */
	public String getResourceRefName();

	/**
	 * Returns the JNDI lookup name. This may or may not be identical to getResourceRefName().
	 * 
	 * @return The JNDI lookup name.
	 */
	public String getJndiLookupName();

	/**
	 * Returns the id associated to the selected target server. This may be null if it is never set.
	 * 
	 * @return The version id associated to the selected target server.
	 */
	public String getTargetServerId();
}
