// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.properties): the common part of EMD
// properties and groups: names, flags and change listeners.
package com.ibm.adapter.emd.extension.properties;

import java.util.ArrayList;
import java.util.List;

import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

public abstract class PropertyDescriptorImpl implements PropertyDescriptor {
	private String name;
	private String displayName;
	private String description;
	private boolean expert;
	private boolean hidden;
	private boolean enabled = true;
	protected List<PropertyChangeListener> listeners = new ArrayList<PropertyChangeListener>();

	protected PropertyDescriptorImpl(String name) {
		this.name = name;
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
		this.hidden = hidden;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		boolean old = this.enabled;
		this.enabled = enabled;
		if (old != enabled)
			firePropertyChange(new PropertyEvent(this, name, Boolean.valueOf(old), Boolean.valueOf(enabled), PropertyEvent.PROPERTY_ENABLE_CHANGE));
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		listeners.remove(listener);
	}

	protected void firePropertyChange(PropertyEvent event) {
		for (PropertyChangeListener l : new ArrayList<PropertyChangeListener>(listeners))
			l.propertyChange(event);
	}

	public Object clone() {
		try {
			PropertyDescriptorImpl copy = (PropertyDescriptorImpl) super.clone();
			copy.listeners = new ArrayList<PropertyChangeListener>();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
