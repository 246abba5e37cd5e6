// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup;

public interface ITreeProperty extends IProperty {
	INodeProperty getRoot();
	boolean isShowRoot();
	boolean isSelectableTree();
	INodeProperty[] getSelectedNodes();
}
