// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.properties): a group of properties; it passes the
// changes of its members on to its own listeners.
package com.ibm.adapter.emd.extension.properties;

import java.util.ArrayList;
import java.util.List;

import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

public class PropertyGroupImpl extends PropertyDescriptorImpl implements PropertyGroup, PropertyChangeListener,
		VetoableChangeListener {
	protected List<PropertyDescriptor> properties = new ArrayList<PropertyDescriptor>();

	public PropertyGroupImpl(String name) {
		super(name);
	}

	public PropertyDescriptor[] getProperties() {
		return properties.toArray(new PropertyDescriptor[properties.size()]);
	}

	public PropertyDescriptor getProperty(String name) {
		for (PropertyDescriptor p : properties)
			if (p.getName().equals(name))
				return p;
		return null;
	}

	public void addProperty(PropertyDescriptor property) {
		properties.add(property);
		if (property instanceof PropertyDescriptorImpl)
			((PropertyDescriptorImpl) property).addPropertyChangeListener(this);
	}

	public void removeProperty(PropertyDescriptor property) {
		properties.remove(property);
		if (property instanceof PropertyDescriptorImpl)
			((PropertyDescriptorImpl) property).removePropertyChangeListener(this);
	}

	public void propertyChange(PropertyEvent event) {
		firePropertyChange(event);
	}

	public void vetoableChange(PropertyEvent event) throws PropertyVetoException {
	}

	public Object clone() {
		PropertyGroupImpl copy = (PropertyGroupImpl) super.clone();
		copy.properties = new ArrayList<PropertyDescriptor>();
		for (PropertyDescriptor p : properties)
			copy.addProperty((PropertyDescriptor) p.clone());
		return copy;
	}
}
