/*
 * A property group that also exposes deployment targets: the EAR components, the deployable
 * component, the resource reference name, the JNDI lookup name and the target server id.
 */
package com.ibm.j2c.ui.internal.model;

import com.ibm.propertygroup.IPropertyGroup;

import java.util.Vector;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public interface IDeploymentPropertyGroup extends IPropertyGroup {
	
	public Vector getEarComponents();
	
	public IVirtualComponent getDeployableComponent();
	
	public String getResourceRefName();
	
	public String getJndiLookupName();
	
	public String getTargetServerId();
}
