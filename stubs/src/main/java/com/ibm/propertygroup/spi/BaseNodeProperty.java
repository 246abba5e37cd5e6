// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.PropertyChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * A node of a tree property: children, selection, and configuration parameters (a template group; a copy is
 * created for editing and applied back).
 */
public class BaseNodeProperty extends BaseProperty implements INodeProperty, IPropertyChangeListener {
	protected List<INodeProperty> children = new ArrayList<INodeProperty>();
	protected boolean selected = false;
	protected boolean selectable = true;
	protected IPropertyGroup configurationParameters;
	protected IPropertyGroup currrentConfigurationParameters;

	public BaseNodeProperty(String name, String displayName, String description) throws CoreException {
		super(name, displayName, description, null);
	}

	public INodeProperty[] getChildren() {
		return children.toArray(new INodeProperty[children.size()]);
	}

	public void addChild(INodeProperty child) {
		if (child == null || children.contains(child))
			return;
		children.add(child);
		if (child instanceof BasePropertyDescriptor)
			((BasePropertyDescriptor) child).setParent(this);
		if (child instanceof BaseNodeProperty)
			((BaseNodeProperty) child).addPropertyChangeListener(this);
		propertyChanges.firePropertyChange(null, child, PropertyChangeEvent.PROPERTY_ADDED);
	}

	public boolean removeChild(INodeProperty child) {
		boolean removed = children.remove(child);
		if (removed)
			propertyChanges.firePropertyChange(child, null, PropertyChangeEvent.PROPERTY_REMOVED);
		return removed;
	}

	public INodeProperty getParent() {
		return parent instanceof INodeProperty ? (INodeProperty) parent : null;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean s) {
		if (selected == s)
			return;
		selected = s;
		set = s;
		if (s)
			propertyChanges.fireTreePropertySelected();
		else
			propertyChanges.fireTreePropertyDeselected();
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void setConfigurationParameters(IPropertyGroup parameters) {
		this.configurationParameters = parameters;
	}

	public IPropertyGroup getConfigurationProperties() {
		return configurationParameters;
	}

	/** A fresh copy of the configuration parameters to edit, or null when the node has none. */
	public IPropertyGroup createConfigurationProperties() {
		if (configurationParameters == null)
			return null;
		try {
			return (IPropertyGroup) configurationParameters.clone();
		} catch (CloneNotSupportedException e) {
			return configurationParameters;
		}
	}

	public void applyConfigurationProperties(IPropertyGroup configProperties) {
		IPropertyGroup old = currrentConfigurationParameters;
		currrentConfigurationParameters = configProperties;
		propertyChanges.firePropertyValueChange(old, configProperties);
	}

	/** The applied configuration, else the template. */
	public IPropertyGroup getActiveConfigurationProperties() {
		return currrentConfigurationParameters != null ? currrentConfigurationParameters : configurationParameters;
	}

	public void unSet() {
		setSelected(false);
	}

	/** Changes of child nodes are passed on to this node's listeners. */
	public void propertyChange(PropertyChangeEvent event) {
		propertyChanges.firePropertyChange(event);
	}

	public Object clone() throws CloneNotSupportedException {
		BaseNodeProperty copy = (BaseNodeProperty) super.clone();
		copy.children = new ArrayList<INodeProperty>();
		for (int i = 0; i < children.size(); i++) {
			copy.addChild((INodeProperty) children.get(i).clone());
		}
		return copy;
	}
}
