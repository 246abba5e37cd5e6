// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.ITreeProperty;
import com.ibm.propertygroup.PropertyChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/** A property holding a tree of node properties; nodes may be selected. */
public class BaseTreeProperty extends BaseProperty implements ITreeProperty, IPropertyChangeListener {
	protected INodeProperty root;
	protected boolean showRoot = true;
	protected boolean selectableTree = true;

	public BaseTreeProperty(String name, String displayName, String description, INodeProperty rootProperty) throws CoreException {
		super(name, displayName, description, null);
		setRoot(rootProperty);
	}

	public BaseTreeProperty(String name, String displayName, String description, INodeProperty rootProperty, BasePropertyGroup parentGroup) throws CoreException {
		super(name, displayName, description, parentGroup);
		setRoot(rootProperty);
	}

	public INodeProperty getRoot() {
		return root;
	}

	public void setRoot(INodeProperty rootProperty) {
		if (root != null)
			root.removePropertyChangeListener(this);
		root = rootProperty;
		if (root != null)
			root.addPropertyChangeListener(this);
	}

	public boolean isShowRoot() {
		return showRoot;
	}

	public void setShowRoot(boolean showRoot) {
		this.showRoot = showRoot;
	}

	public boolean isSelectableTree() {
		return selectableTree;
	}

	public void setSelectableTree(boolean selectable) {
		this.selectableTree = selectable;
	}

	public boolean isSet() {
		return getSelectedNodes().length > 0;
	}

	public void unSet() {
		INodeProperty[] nodes = getSelectedNodes();
		for (int i = 0; i < nodes.length; i++)
			nodes[i].setSelected(false);
	}

	/** The selected nodes, depth first. */
	public INodeProperty[] getSelectedNodes() {
		List<INodeProperty> l = new ArrayList<INodeProperty>();
		collect(root, l);
		return l.toArray(new INodeProperty[l.size()]);
	}

	private static void collect(INodeProperty n, List<INodeProperty> l) {
		if (n == null)
			return;
		if (n.isSelected())
			l.add(n);
		INodeProperty[] c = n.getChildren();
		for (int i = 0; c != null && i < c.length; i++)
			collect(c[i], l);
	}

	/** Changes in the tree are passed on to this property's listeners. */
	public void propertyChange(PropertyChangeEvent event) {
		propertyChanges.firePropertyChange(event);
	}

	public Object clone() throws CloneNotSupportedException {
		BaseTreeProperty copy = (BaseTreeProperty) super.clone();
		copy.root = null;
		if (root != null)
			copy.setRoot((INodeProperty) root.clone());
		return copy;
	}
}
