// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.PropertyChangeEvent;

import java.util.ArrayList;
import java.util.List;

/** Keeps the change and veto listeners of one property and tells them of changes. */
public class PropertyChangeSupport {
	private Object source;
	private List<IPropertyChangeListener> listeners = new ArrayList<IPropertyChangeListener>();
	private List<IVetoableChangeListener> vetoListeners = new ArrayList<IVetoableChangeListener>();

	public PropertyChangeSupport(Object source) {
		this.source = source;
	}

	public Object getSource() {
		return source;
	}

	public synchronized void addPropertyChangeListener(IPropertyChangeListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public synchronized void removePropertyChangeListener(IPropertyChangeListener listener) {
		listeners.remove(listener);
	}

	public synchronized IPropertyChangeListener[] getPropertyChangeListeners() {
		return listeners.toArray(new IPropertyChangeListener[listeners.size()]);
	}

	public synchronized void addVetoableChangeListener(IVetoableChangeListener listener) {
		if (listener != null && !vetoListeners.contains(listener))
			vetoListeners.add(listener);
	}

	public synchronized void removeVetoableChangeListener(IVetoableChangeListener listener) {
		vetoListeners.remove(listener);
	}

	public synchronized IVetoableChangeListener[] getVetoableChangeListeners() {
		return vetoListeners.toArray(new IVetoableChangeListener[vetoListeners.size()]);
	}

	public void firePropertyChange(PropertyChangeEvent event) {
		IPropertyChangeListener[] ls = getPropertyChangeListeners();
		for (int i = 0; i < ls.length; i++)
			ls[i].propertyChange(event);
	}

	public void firePropertyChange(Object oldValue, Object newValue, int type) {
		firePropertyChange(new com.ibm.propertygroup.api.PropertyChangeEvent(source, oldValue, newValue, type));
	}

	public void firePropertyValueChange(Object oldValue, Object newValue) {
		firePropertyChange(oldValue, newValue, PropertyChangeEvent.PROPERTY_VALUE_CHANGE);
	}

	public void firePropertyEnablementChange(boolean oldValue, boolean newValue) {
		firePropertyChange(Boolean.valueOf(oldValue), Boolean.valueOf(newValue), PropertyChangeEvent.PROPERTY_ENABLEMENT_CHANGE);
	}

	public void firePropertyValidValuesChange(Object[] oldValues, Object[] newValues) {
		firePropertyChange(oldValues, newValues, PropertyChangeEvent.PROPERTY_VALID_VALUES_CHANGE);
	}

	public void fireTreePropertySelected() {
		firePropertyChange(Boolean.FALSE, Boolean.TRUE, PropertyChangeEvent.PROPERTY_SELECTED);
	}

	public void fireTreePropertyDeselected() {
		firePropertyChange(Boolean.TRUE, Boolean.FALSE, PropertyChangeEvent.PROPERTY_DESELECTED);
	}

	/** Asks every veto listener; the first refusal stops the change. */
	public void fireVetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		IVetoableChangeListener[] ls = getVetoableChangeListeners();
		for (int i = 0; i < ls.length; i++)
			ls[i].vetoableChange(event);
	}

	public void fireVetoableChange(Object oldValue, Object newValue, int type) throws PropertyVetoException {
		fireVetoableChange(new com.ibm.propertygroup.api.PropertyChangeEvent(source, oldValue, newValue, type));
	}

	/** A copy for a cloned property: the new source, no listeners. */
	public PropertyChangeSupport copyFor(Object newSource) {
		return new PropertyChangeSupport(newSource);
	}
}
