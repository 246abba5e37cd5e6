// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.PropertyChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/** A named, ordered group of properties and nested groups. Cloning copies every member. */
public class BasePropertyGroup extends BasePropertyDescriptor implements IPropertyGroup, com.ibm.propertygroup.api.IPropertyGroup,
		IPropertyChangeListener, IVetoableChangeListener {
	protected List<IPropertyDescriptor> properties = new ArrayList<IPropertyDescriptor>();

	public BasePropertyGroup(String name, String displayName, String description) throws CoreException {
		super(name, displayName, description);
	}

	public BasePropertyGroup(String name, String displayName, String description, BasePropertyGroup parentGroup) throws CoreException {
		this(name, displayName, description);
		if (parentGroup != null)
			parentGroup.addProperty(this);
	}

	/**
	 * The members in the order they were added. The array serves the old API too, so it holds the members that
	 * are old-API descriptors (every spi property and group is).
	 */
	public com.ibm.propertygroup.api.IPropertyDescriptor[] getProperties() {
		List<com.ibm.propertygroup.api.IPropertyDescriptor> l = new ArrayList<com.ibm.propertygroup.api.IPropertyDescriptor>(properties.size());
		for (IPropertyDescriptor pd : properties)
			if (pd instanceof com.ibm.propertygroup.api.IPropertyDescriptor)
				l.add((com.ibm.propertygroup.api.IPropertyDescriptor) pd);
		return l.toArray(new com.ibm.propertygroup.api.IPropertyDescriptor[l.size()]);
	}

	/** The member with this name (not searched in nested groups), or null. */
	public com.ibm.propertygroup.api.IPropertyDescriptor getProperty(String propertyName) {
		if (propertyName == null)
			return null;
		for (int i = 0; i < properties.size(); i++) {
			IPropertyDescriptor pd = properties.get(i);
			if (propertyName.equals(pd.getName()) && pd instanceof com.ibm.propertygroup.api.IPropertyDescriptor)
				return (com.ibm.propertygroup.api.IPropertyDescriptor) pd;
		}
		return null;
	}

	/** Adds a member at the end; a member already in the group is not added twice. */
	public void addProperty(IPropertyDescriptor property) {
		if (property == null)
			return;
		for (int i = 0; i < properties.size(); i++)
			if (properties.get(i) == property)
				return;
		properties.add(property);
		if (property instanceof BasePropertyDescriptor && ((BasePropertyDescriptor) property).getParent() == null)
			((BasePropertyDescriptor) property).setParent(this);
		propertyChanges.firePropertyChange(null, property, PropertyChangeEvent.PROPERTY_ADDED);
	}

	public void addProperty(int index, IPropertyDescriptor property) {
		if (property == null)
			return;
		properties.remove(property);
		properties.add(Math.max(0, Math.min(index, properties.size())), property);
		propertyChanges.firePropertyChange(null, property, PropertyChangeEvent.PROPERTY_ADDED);
	}

	public boolean removeProperty(IPropertyDescriptor property) {
		boolean removed = properties.remove(property);
		if (removed)
			propertyChanges.firePropertyChange(property, null, PropertyChangeEvent.PROPERTY_REMOVED);
		return removed;
	}

	public boolean remove(IPropertyDescriptor property) {
		return removeProperty(property);
	}

	/** Replaces all members by the given ones, keeping this group (and its listeners). */
	public void replaceAll(IPropertyDescriptor[] newProperties) {
		removeAllProperties();
		if (newProperties != null)
			for (int i = 0; i < newProperties.length; i++)
				addProperty(newProperties[i]);
	}

	public boolean removeProperty(String propertyName) {
		IPropertyDescriptor pd = getProperty(propertyName);
		return pd != null && removeProperty(pd);
	}

	public void removeAllProperties() {
		while (!properties.isEmpty())
			removeProperty(properties.get(properties.size() - 1));
	}

	public void setProperties(IPropertyDescriptor[] newProperties) {
		properties.clear();
		if (newProperties != null)
			for (int i = 0; i < newProperties.length; i++)
				addProperty(newProperties[i]);
	}

	/** Told of changes of the properties it listens to; does nothing unless a subclass reacts. */
	public void propertyChange(PropertyChangeEvent event) {
	}

	/** Asked before a change of the properties it listens to; refuses nothing unless a subclass does. */
	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
	}

	/** A deep copy: every member is cloned and belongs to the copy. */
	public Object clone() throws CloneNotSupportedException {
		BasePropertyGroup copy = (BasePropertyGroup) super.clone();
		copy.properties = new ArrayList<IPropertyDescriptor>();
		for (int i = 0; i < properties.size(); i++) {
			IPropertyDescriptor pd = (IPropertyDescriptor) properties.get(i).clone();
			if (pd instanceof BasePropertyDescriptor && ((BasePropertyDescriptor) pd).getParent() == this)
				((BasePropertyDescriptor) pd).setParent(copy);
			copy.properties.add(pd);
		}
		return copy;
	}
}
