/*
 * Contract for a property group that manages a JNDI name and an alias. An implementation is
 * prepared with initialize and is given a service description, a resource adapter and source
 * property groups. Initialization and the alias accessors may throw CoreException.
 */
package com.ibm.j2c.ui.internal.model;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.propertygroup.IPropertyGroup;

import org.eclipse.core.runtime.CoreException;

public interface IJNDINamePropertyGroup {

	void initialize(boolean inAccessService) throws CoreException;

	void setOutboundServiceDescription(J2CServiceDescription desc);

	String getJndiName();

	void setJndiName(String jndiName);

	void updateJndiName(String jndiName);

	void setEnabled(boolean enabled);

	void setOriginalPropertyGroup(IPropertyGroup propertyGroup);

	void setAliasName(String alias) throws CoreException;

	String getAliasName() throws CoreException;

	void setInitializePropertyGroup(IPropertyGroup propertyGroup);

	void setResourceAdapter(IResourceAdapterDescriptor descriptor);
}
