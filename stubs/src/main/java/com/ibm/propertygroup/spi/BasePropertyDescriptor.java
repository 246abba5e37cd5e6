// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;

/** Name, display name, description, flags and listeners shared by properties and groups. */
public abstract class BasePropertyDescriptor implements com.ibm.propertygroup.api.IPropertyDescriptor {
	protected String name;
	protected String displayName;
	protected String description;
	protected boolean expert = false;
	protected boolean hidden = false;
	protected boolean enabled = true;
	protected PropertyChangeSupport propertyChanges;
	protected String id;
	/** Flag bits a subclass may keep (not read by the framework). */
	protected int propertyFlag = 0;
	protected IPropertyDescriptor parent;

	protected BasePropertyDescriptor(String name, String displayName, String description) {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
		this.propertyChanges = new PropertyChangeSupport(this);
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName != null ? displayName : name;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** The id that selects a UI extension for this descriptor: the assigned id, else its class name. */
	public String getID() {
		return id != null ? id : getClass().getName();
	}

	public void assignID(String newId) {
		this.id = newId;
	}

	/** The group (or, for a tree node, the node) that holds this descriptor. */
	public IPropertyDescriptor getParent() {
		return parent;
	}

	public void setParent(IPropertyDescriptor parent) {
		this.parent = parent;
	}

	public boolean isExpert() {
		return expert;
	}

	public void setExpert(boolean expert) {
		this.expert = expert;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		boolean old = this.hidden;
		this.hidden = hidden;
		if (old != hidden)
			propertyChanges.firePropertyChange(Boolean.valueOf(old), Boolean.valueOf(hidden), com.ibm.propertygroup.PropertyChangeEvent.PROPERTY_HIDDEN_CHANGE);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		boolean old = this.enabled;
		this.enabled = enabled;
		if (old != enabled)
			propertyChanges.firePropertyEnablementChange(old, enabled);
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.removePropertyChangeListener(listener);
	}

	public void addVetoablePropertyChangeListener(IVetoableChangeListener listener) {
		propertyChanges.addVetoableChangeListener(listener);
	}

	public void removeVetoablePropertyChangeListener(IVetoableChangeListener listener) {
		propertyChanges.removeVetoableChangeListener(listener);
	}

	public PropertyChangeSupport getPropertyChangeSupport() {
		return propertyChanges;
	}

	/** A shallow copy with its own (empty) listener lists. */
	public Object clone() throws CloneNotSupportedException {
		BasePropertyDescriptor copy = (BasePropertyDescriptor) super.clone();
		copy.propertyChanges = propertyChanges.copyFor(copy);
		return copy;
	}

	public String toString() {
		return getDisplayName();
	}
}
