// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup;

public interface IPropertyGroup extends IPropertyDescriptor {
	IPropertyDescriptor[] getProperties();
	IPropertyDescriptor getProperty(String name);

	/** The member at the path of names, each segment naming a nested group's member. */
	default IPropertyDescriptor getProperty(org.eclipse.core.runtime.IPath path) {
		IPropertyDescriptor pd = this;
		for (int i = 0; path != null && i < path.segmentCount(); i++) {
			if (!(pd instanceof IPropertyGroup))
				return null;
			pd = ((IPropertyGroup) pd).getProperty(path.segment(i));
		}
		return pd == this ? null : pd;
	}
}
