// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup;

public interface INodeProperty extends IProperty {
	INodeProperty[] getChildren();
	INodeProperty getParent();
	boolean isSelected();
	void setSelected(boolean selected);
	boolean isSelectable();
	IPropertyGroup getConfigurationProperties();
	IPropertyGroup createConfigurationProperties();
	void applyConfigurationProperties(IPropertyGroup configProperties);
	IPropertyGroup getActiveConfigurationProperties();
}
