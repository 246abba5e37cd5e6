// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.properties.wrapper): shows an EMD
// (commonj) property group as an IBM property group. Single valued properties and nested groups are wrapped;
// values set on the wrappers go through to the EMD properties, and EMD changes come back as IBM events.
package com.ibm.adapter.emd.properties.wrapper;

import org.eclipse.core.runtime.CoreException;

import com.ibm.propertygroup.spi.BasePropertyGroup;

import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

public class PropertyGroupWrapper extends BasePropertyGroup {
	private PropertyGroup wrapped;
	private final String emdVersion;

	public PropertyGroupWrapper(String name, String displayName, String description) throws CoreException {
		this(name, displayName, description, null);
	}

	public PropertyGroupWrapper(String name, String displayName, String description, String emdVersion) throws CoreException {
		super(name, displayName, description);
		this.emdVersion = emdVersion;
	}

	/** Wraps the members of the EMD group and remembers the group. */
	public void addPropertiesToPropertyGroup(PropertyGroup emdGroup) {
		wrapped = emdGroup;
		if (emdGroup == null)
			return;
		PropertyDescriptor[] members = emdGroup.getProperties();
		for (int i = 0; members != null && i < members.length; i++) {
			try {
				if (members[i] instanceof SingleValuedProperty) {
					new SingleValuedPropertyWrapper((SingleValuedProperty) members[i], this);
				} else if (members[i] instanceof PropertyGroup) {
					PropertyGroup g = (PropertyGroup) members[i];
					PropertyGroupWrapper w = new PropertyGroupWrapper(g.getName(), g.getDisplayName(), g.getDescription(), emdVersion);
					w.addPropertiesToPropertyGroup(g);
					addProperty(w);
				}
			} catch (CoreException e) {
				// a member whose type the IBM framework refuses is left out
			}
		}
	}

	public PropertyGroup getWrappedPropertyGroup() {
		return wrapped;
	}

	public String getEMDVersion() {
		return emdVersion;
	}
}
