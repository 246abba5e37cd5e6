package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.IVetoableChangeListener;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * Base of the single-valued C import options. Each option carries the key of the C importer
 * load option it sets (cKey); its value starts as the one saved in the C preferences, if any,
 * else the default. Changes of other options reach propertyChange, and changes of this one
 * pass doVetoableChange first.
 */
public abstract class CBaseSingleValuedProperty extends BaseSingleValuedProperty
		implements ISingleValuedProperty, IPropertyChangeListener, IVetoableChangeListener {

	/**
	 * The C importer load option this property sets.
	 */
	protected String cKey;

	/**
	 * The error met while initializing this property, or null.
	 */
	protected IStatus envStatus;

	private boolean initialPropertyChangeEvent = true;

	private boolean prefStoreValue = false;

	public CBaseSingleValuedProperty(String name, String displayName, String description)
			throws CoreException {
		super(name, displayName, description, String.class, null);
	}

	public String getCKey() {
		return cKey;
	}

	/**
	 * Sets the current value from the C preferences when they hold one for cKey; otherwise the
	 * value stays the default.
	 */
	public void setValue() throws CoreException {
		String stored = null;
		if (Platform.isRunning()) {
			stored = InstanceScope.INSTANCE.getNode(CDiscoveryAgentPlugin.PLUGIN_ID).get(cKey, null);
		}
		if (stored != null) {
			setValue(stored);
			prefStoreValue = true;
		}
	}

	/**
	 * @return true when the value was taken from the C preferences
	 */
	public boolean isPrefStoreValue() {
		return prefStoreValue;
	}

	public boolean isInitialPropertyChangeEvent() {
		return initialPropertyChangeEvent;
	}

	public void setInitialPropertyChangeEvent(boolean initial) {
		initialPropertyChangeEvent = initial;
	}

	public void propertyChange(com.ibm.propertygroup.PropertyChangeEvent event) {
		propertyChange(toOldEvent(event));
	}

	public void vetoableChange(com.ibm.propertygroup.PropertyChangeEvent event) throws PropertyVetoException {
		doVetoableChange(toOldEvent(event));
	}

	/**
	 * Called when a property this one listens to has changed.
	 */
	public abstract void propertyChange(PropertyChangeEvent evt);

	/**
	 * Called before this property changes; throws to refuse the change.
	 */
	public abstract void doVetoableChange(PropertyChangeEvent evt) throws PropertyVetoException;

	static PropertyChangeEvent toOldEvent(com.ibm.propertygroup.PropertyChangeEvent event) {
		if (event instanceof PropertyChangeEvent) {
			return (PropertyChangeEvent) event;
		}
		return new PropertyChangeEvent(event.getSource(), event.getOldValue(), event.getNewValue(), event.getPropertyChangeType());
	}

	public Object clone() throws CloneNotSupportedException {
		CBaseSingleValuedProperty copy = (CBaseSingleValuedProperty) super.clone();
		copy.addVetoablePropertyChangeListener(copy);
		return copy;
	}
}
